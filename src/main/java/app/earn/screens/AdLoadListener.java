/*
 * Reacts to the result of a rewarded-video load started by RewardVideoFragment. A received ad is
 * shown at once. A failed load triggers one retry in automatic mode: if that retry succeeds it
 * shows the ad and opens the win dialog, and if it fails it shows a short toast.
 */
package app.earn.screens;

import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class AdLoadListener implements AdEventListener {
    public final RewardVideoFragment fragment;

    public AdLoadListener(RewardVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceiveAd(@NonNull Ad ad) {
        fragment.startAppAd.showAd();
    }

    @Override
    public void onFailedToReceiveAd(@Nullable Ad ad) {
        // The retry uses its own listener, so a second failure ends with a toast and not another
        // retry. On this path the win dialog opens right after showAd, not after the video
        // completes.
        fragment.startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC, new AdEventListener() {
            @Override
            public void onReceiveAd(@NonNull Ad ad) {

                fragment.startAppAd.showAd();
                RewardVideoFragment.showWinDialog(fragment);
            }

            @Override
            public void onFailedToReceiveAd(@Nullable Ad ad) {
                Toast.makeText(fragment.getContext(), "ad not loaded", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
