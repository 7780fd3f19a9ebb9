/*
 * Stand-in for the StartApp SDK's VideoListener (an ad service, not rebuilt).
 */
package com.startapp.sdk.adsbase;

public interface VideoListener {
    void onVideoCompleted();
}
