/*
 * Stand-in for the Unity Ads SDK's UnityAds (an ad service, not rebuilt): a placement is ready once
 * the SDK is initialised, and showing an ad writes one log line.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class UnityAds {
    private static boolean initialized;

    /**
     * Ignores gameId and testMode here; the real SDK starts its service with them.
     */
    public static void initialize(Context context, String gameId, boolean testMode) {
        initialized = true;
    }

    public static boolean isReady(String placementId) {
        return initialized;
    }

    public static void show(Activity activity, String placementId) {
        Log.i("UnityAds", "Unity ad shown for " + placementId);
    }
}
