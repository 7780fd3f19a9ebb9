/*
 * Stand-in for the StartApp SDK's StartAppSDK (an ad service, not rebuilt): the stand-in shows no
 * real ads, so the test-ads switch changes nothing.
 */
package com.startapp.sdk.adsbase;

public class StartAppSDK {
    public static void setTestAdsEnabled(boolean enabled) {
    }
}
