/*
 * Stand-in for the AppLovin SDK's AppLovinAd (an ad service, not rebuilt): a loaded ad.
 */
package com.applovin.sdk;

public class AppLovinAd {
}
