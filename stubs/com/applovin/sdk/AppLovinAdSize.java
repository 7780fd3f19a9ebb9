/*
 * Stand-in for the AppLovin SDK's AppLovinAdSize (an ad service, not rebuilt).
 */
package com.applovin.sdk;

public enum AppLovinAdSize {
    INTERSTITIAL
}
