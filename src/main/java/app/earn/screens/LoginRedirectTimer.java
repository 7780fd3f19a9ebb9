package app.earn.screens;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;

import com.solvezo.earnbitcoindaily.LoginActivity;
import com.solvezo.earnbitcoindaily.MainActivity;

public class LoginRedirectTimer extends CountDownTimer {
    public final MainActivity mainActivity;

    public LoginRedirectTimer(MainActivity activity, long l, long i) {
        super(l, i);
        mainActivity = activity;
    }

    @Override
    public void onTick(long offSet) {

    }

    @Override
    public void onFinish() {
        mainActivity.progressBar.setVisibility(View.GONE);
        mainActivity.loadingView.setVisibility(View.GONE);
        this.cancel();
        mainActivity.startActivity(new Intent(mainActivity, LoginActivity.class));
        mainActivity.finish();
    }
}
