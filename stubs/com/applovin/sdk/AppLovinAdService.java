/*
 * Stand-in for the AppLovin SDK's ad service (an ad service, not rebuilt): the next ad loads at
 * once, and its listener hears of it later on the main looper.
 */
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

public class AppLovinAdService {
    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        // Always succeeds with an empty ad and ignores the size here; the AppLovin SDK fetches an
        // ad over the network and may call failedToReceiveAd.
        new Handler(Looper.getMainLooper()).post(() -> listener.adReceived(new AppLovinAd()));
    }
}
