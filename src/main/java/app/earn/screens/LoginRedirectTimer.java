/*
 * Countdown that, when it ends, hides MainActivity's progress bar and loading view, opens
 * LoginActivity and finishes MainActivity. Ticks do nothing, so only the total duration matters.
 */
package app.earn.screens;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;

import com.solvezo.earnbitcoindaily.LoginActivity;
import com.solvezo.earnbitcoindaily.MainActivity;

public class LoginRedirectTimer extends CountDownTimer {
    public final MainActivity mainActivity;

    public LoginRedirectTimer(MainActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mainActivity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // Both views are MainActivity fields read only at finish time, so they must already be
        // bound when the countdown ends.
        mainActivity.progressBar.setVisibility(View.GONE);
        mainActivity.loadingView.setVisibility(View.GONE);
        this.cancel();
        mainActivity.startActivity(new Intent(mainActivity, LoginActivity.class));
        mainActivity.finish();
    }
}
