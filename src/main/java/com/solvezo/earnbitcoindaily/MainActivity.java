/*
 * Splash screen that picks the next screen: a user name saved in the SaveUserName preferences, as
 * LoginActivity stores it, starts HomeRedirectTimer, and its absence starts LoginRedirectTimer.
 * Both timers get this activity and the same two numbers.
 */
package com.solvezo.earnbitcoindaily;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import app.earn.screens.HomeRedirectTimer;
import app.earn.screens.LoginRedirectTimer;

public class MainActivity extends AppCompatActivity {
    public ProgressBar progressBar;
    public View loadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The progress bar and loading view are assigned before either timer starts.
        progressBar = findViewById(R.id.progressBar);
        loadingView = findViewById(R.id.loadingView);

        // a saved user name means the user has signed up already
        SharedPreferences userNamePrefrence = getSharedPreferences("SaveUserName", MODE_PRIVATE);
        if (userNamePrefrence.contains("UserName")) {
            new HomeRedirectTimer(this, 3000, 1000).start();
        } else {
            new LoginRedirectTimer(this, 3000, 1000).start();
        }
    }
}
