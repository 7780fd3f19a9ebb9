package com.solvezo.earnbitcoindaily;

import static app.earn.screens.TestScreens.app;
import static app.earn.screens.TestScreens.idleFor;
import static app.earn.screens.TestScreens.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AdViewActivityTest {

    /** Starts the screen with the stored rotation step, waits out its countdown; the ads shown. */
    private String runCountdown(String stored) {
        SharedPreferences adPrefs = app().getSharedPreferences("adshow", Context.MODE_PRIVATE);
        // null leaves the preferences as they are, which at the start of a test means no step is
        // stored.
        if (stored != null) {
            adPrefs.edit().putString("adviewdata", stored).commit();
        }
        // Cleared, so the returned text holds only this run's log lines.
        ShadowLog.clear();
        AdViewActivity activity = Robolectric.buildActivity(AdViewActivity.class).setup().get();
        // 7.5 seconds of looper time cover the countdown, after which the screen starts
        // HomeActivity and finishes.
        idleFor(7500);
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        return ShadowLog.getLogs().stream().filter(log -> log.type == Log.INFO)
                .map(log -> log.msg).collect(Collectors.joining("\n"));
    }

    private String storedStep() {
        return app().getSharedPreferences("adshow", Context.MODE_PRIVATE).getString("adviewdata", null);
    }

    @Test
    public void rotationGoesStartAppStartAppAppLovinUnityThenStartsAgain() {
        assertTrue(runCountdown(null).contains("StartApp"));
        assertEquals("1", storedStep());

        assertTrue(runCountdown("1").contains("StartApp"));
        assertEquals("2", storedStep());

        String shown = runCountdown("2");
        assertTrue(shown.contains("AppLovin"));
        assertEquals("3", storedStep());

        assertTrue(runCountdown("3").contains("Unity"));
        // After the fourth ad the step is removed, so the next run starts over as if nothing were
        // stored.
        assertNull(storedStep());
    }
}
