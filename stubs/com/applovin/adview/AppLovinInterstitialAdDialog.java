/*
 * Stand-in for the AppLovin SDK's AppLovinInterstitialAdDialog (an ad service, not rebuilt): showing
 * an ad writes one log line.
 */
package com.applovin.adview;

import android.util.Log;

import com.applovin.sdk.AppLovinAd;

public class AppLovinInterstitialAdDialog {
    /**
     * Only logs a line here; the AppLovin SDK shows the ad on screen.
     */
    public void showAndRender(AppLovinAd ad) {
        Log.i("AppLovin", "AppLovin interstitial ad shown");
    }
}
