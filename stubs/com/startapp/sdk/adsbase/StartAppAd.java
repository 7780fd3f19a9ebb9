/*
 * Stand-in for the StartApp SDK's StartAppAd (an ad service, not rebuilt): an ad loads at once,
 * its listener hears of it later on the main looper, and a shown ad writes one log line. A shown
 * rewarded video tells its VideoListener that it completed.
 */
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class StartAppAd extends Ad {
    public enum AdMode { AUTOMATIC, REWARDED_VIDEO }

    private static final String TAG = "StartAppAd";

    private AdMode loadedMode;
    private VideoListener videoListener;

    public StartAppAd(Context context) {
    }

    public static void showAd(Context context) {
        Log.i(TAG, "StartApp interstitial ad shown");
    }

    public static void disableSplash() {
    }

    public static void disableAutoInterstitial() {
    }

    /**
     * Always succeeds, reporting onReceiveAd on the main looper; the real SDK fetches an ad over
     * the network and can report onFailedToReceiveAd.
     */
    public void loadAd(AdMode mode, AdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loadedMode = mode;
            listener.onReceiveAd(this);
        });
    }

    public boolean isReady() {
        return loadedMode != null;
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    public void showAd() {
        AdMode shown = loadedMode;
        loadedMode = null;
        Log.i(TAG, "StartApp " + (shown == null ? AdMode.AUTOMATIC : shown) + " ad shown");
        if (shown == AdMode.REWARDED_VIDEO && videoListener != null) {
            VideoListener listener = videoListener;
            new Handler(Looper.getMainLooper()).post(listener::onVideoCompleted);
        }
    }
}
