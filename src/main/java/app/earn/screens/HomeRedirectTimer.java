/*
 * Countdown that, when it ends, hides MainActivity's progress bar and loading view, opens
 * HomeActivity and finishes MainActivity. Ticks do nothing, so only the total duration matters.
 */
package app.earn.screens;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;

import com.solvezo.earnbitcoindaily.HomeActivity;
import com.solvezo.earnbitcoindaily.MainActivity;

public class HomeRedirectTimer extends CountDownTimer {
    public final MainActivity mainActivity;

    public HomeRedirectTimer(MainActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mainActivity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        this.cancel();
        // progressBar and loadingView are read from MainActivity only when the countdown ends, so
        // they must already be bound by then.
        mainActivity.progressBar.setVisibility(View.GONE);
        mainActivity.loadingView.setVisibility(View.GONE);
        mainActivity.startActivity(new Intent(mainActivity, HomeActivity.class));
        mainActivity.finish();
    }
}
