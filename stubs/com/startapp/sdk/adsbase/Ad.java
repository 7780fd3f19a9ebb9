/*
 * Stand-in for the StartApp SDK's Ad (an ad service, not rebuilt): what an AdEventListener hears
 * about. Only what the app uses.
 */
package com.startapp.sdk.adsbase;

public class Ad {
}
