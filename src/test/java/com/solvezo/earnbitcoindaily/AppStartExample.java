/*
 * Starts the splash screen, advances the main looper one second at a time until it starts a
 * screen, then builds that screen from the same intent.
 */
package com.solvezo.earnbitcoindaily;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The README's start command: launches the app's launcher screen in Robolectric, runs the main
 * looper until the splash hands over, starts the screen it hands over to and prints which it is.
 * Not a test (its name keeps it out of the test run); run it with
 * mvn -B test -Dtest=AppStartExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartExample {
    @Test
    public void start() throws ClassNotFoundException {
        Robolectric.buildActivity(MainActivity.class).setup();
        System.out.println("Started: splash screen (MainActivity)");
        Intent next = null;
        // Runs at most ten seconds of looper time and stops at the first started activity. The
        // code expects a screen to have started by then; otherwise next is null below and the run
        // fails.
        for (int second = 0; next == null && second < 10; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        // Built from the splash's own intent, so the screen receives the extras the splash put in
        // it.
        Robolectric.buildActivity(screen, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Now shown: " + screen.getSimpleName());
    }
}
