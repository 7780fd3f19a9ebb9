/*
 * Shows a seven-second countdown screen, then returns to HomeActivity and shows one interstitial
 * ad, choosing the network by a counter kept in the "adshow" preferences under "adviewdata".
 * onCreate sets up the StartApp, Unity and AppLovin SDKs, preloads an AppLovin ad only when the
 * counter reads "2", and starts the timer. The timer's onFinish reads the same counter, shows the
 * ad and then advances or clears the counter. The load callback fills loadedAd, interstitialDialog
 * and adLoaded, which onFinish reads later, so the AppLovin ad is used only if it arrived before
 * the countdown ended.
 */
package com.solvezo.earnbitcoindaily;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.unity3d.ads.UnityAds;

public class AdViewActivity extends AppCompatActivity {
    /**
     * Set together with interstitialDialog and adLoaded in adReceived; they stay unset if the load
     * fails or is never started.
     */
    public AppLovinAd loadedAd;
    public AppLovinInterstitialAdDialog interstitialDialog;
    /**
     * Guards the AppLovin show in onFinish: while it is false, StartApp is shown in its place.
     */
    public boolean adLoaded = false;
    public TextView countdownText;
    /**
     * Passed to UnityAds.initialize as the test-mode flag, auto-unboxed from Boolean.
     */
    public Boolean testMode = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_view);
        StartAppAd.disableSplash();
        StartAppAd.disableAutoInterstitial();
        StartAppSDK.setTestAdsEnabled(false);


        UnityAds.initialize(this, getString(R.string.unityGameID), testMode);
        AppLovinSdk.initializeSdk(this);

        countdownText=findViewById(R.id.AddViewPageTextId);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        SharedPreferences AdPref= getSharedPreferences("adshow",MODE_PRIVATE);

        // the AppLovin interstitial is preloaded only for the second show in the rotation
        if (AdPref.contains("adviewdata")){
            String AdCountString=AdPref.getString("adviewdata","");
            if (AdCountString.equals("2")){
                final AppLovinInterstitialAdDialog dialog = AppLovinInterstitialAd.create(AppLovinSdk.getInstance( this ), this);
                AppLovinSdk.getInstance(this).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
                    @Override
                    public void adReceived(AppLovinAd ad)
                    {
                        loadedAd = ad;
                        interstitialDialog = dialog;
                        adLoaded = true;
                    }

                    @Override
                    public void failedToReceiveAd(int errorCode)
                    {
                    }
                });
            }
        }

        String ActivityName=getIntent().getStringExtra("ActivityName");
        // The timer runs seven seconds with one-second ticks, and the label shows whole seconds
        // left by integer division: for example, 4600 ms left shows 4.
        CountDownTimer cdt=new CountDownTimer(7000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                countdownText.setText("" + millisUntilFinished/1000);
            }

            @Override
            public void onFinish() {
                cancel();
                Intent intent = new Intent(AdViewActivity.this, HomeActivity.class);
                startActivity(intent);
                finish();

                SharedPreferences Ads_show=getSharedPreferences("adshow",MODE_PRIVATE);

                // the stored count picks the ad network: StartApp, then AppLovin, then Unity
                if (Ads_show.contains("adviewdata")){
                    String Ads_show_data=Ads_show.getString("adviewdata","");
                    if (Ads_show_data.equals("2")){

                        SharedPreferences.Editor editor=Ads_show.edit();
                        // Parses "2" and stores "3", so the next visit takes the Unity branch.
                        int data=Integer.parseInt(Ads_show_data);
                        editor.putString("adviewdata", String.valueOf(data+1));
                        editor.apply();

                        if (adLoaded) { interstitialDialog.showAndRender(loadedAd); }
                        else { StartAppAd.showAd(AdViewActivity.this);}
                    }else if (Ads_show_data.equals("3")){
                        // Removing the key resets the cycle, so the next visit takes the
                        // missing-key branch and starts over at "1".
                        Ads_show.edit().remove("adviewdata").apply();
                        // If Unity has no ad ready, nothing is shown, but the counter has still
                        // been reset.
                        if (UnityAds.isReady(getString(R.string.surfacingId))){
                            UnityAds.show(AdViewActivity.this, getString(R.string.surfacingId));
                        }
                    }else {
                        StartAppAd.showAd(AdViewActivity.this);
                        SharedPreferences.Editor editor=Ads_show.edit();

                        // Reached for "1", which is stored as "2", or for any other stored value;
                        // a value that is not a number makes parseInt throw NumberFormatException.
                        int data=Integer.parseInt(Ads_show_data);
                        editor.putString("adviewdata", String.valueOf(data+1));
                        editor.apply();
                    }
                }else {
                    // This is the first visit, or the first after a reset, so the counter starts
                    // at "1". A full cycle of four visits shows StartApp, StartApp, AppLovin (or
                    // StartApp if that ad is not loaded), then Unity.
                    StartAppAd.showAd(AdViewActivity.this);

                    SharedPreferences.Editor editor=Ads_show.edit();
                    editor.putString("adviewdata", "1");
                    editor.apply();
                }
            }
        };cdt.start();
    }

    /**
     * The empty body swallows the back key, so this screen is left only through the timer's
     * onFinish.
     */
    @Override
    public void onBackPressed() {
    }
}
