/*
 * Robolectric tests of the scratch card page: scratching reveals the prize and Add Point pays it,
 * the daily limit refuses with a single dialog, a time from another day resets the count, failed
 * attempts without network count once per stroke, and a replaced page stops listening.
 */
package app.earn.screens;

import static app.earn.screens.TestScreens.assertAdScreenStarted;
import static app.earn.screens.TestScreens.clickDialogButton;
import static app.earn.screens.TestScreens.dialogTexts;
import static app.earn.screens.TestScreens.home;
import static app.earn.screens.TestScreens.idleFor;
import static app.earn.screens.TestScreens.nextStarted;
import static app.earn.screens.TestScreens.noNetwork;
import static app.earn.screens.TestScreens.open;
import static app.earn.screens.TestScreens.read;
import static app.earn.screens.TestScreens.readText;
import static app.earn.screens.TestScreens.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.MotionEvent;

import com.solvezo.earnbitcoindaily.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ScratchFragmentTest {
    private final Calendar now = Calendar.getInstance();
    /**
     * The same day number the app stores: day 45 of a year gives year * 1000 + 45, kept as text.
     */
    private final String today = String.valueOf(now.get(Calendar.YEAR) * 1000 + now.get(Calendar.DAY_OF_YEAR));

    private void touch(ScratchFragment scratch, int action, float x, float y) {
        // Down time and event time are 0 and there is no meta state; the event is recycled after
        // dispatch because obtain takes it from a shared pool.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        scratch.scratchView.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Drags a finger across the card along three rows. */
    private void scratchCard(ScratchFragment scratch) {
        // Rows lie at 15, 45 and 75 percent of the height, each swept in 20 steps of width / 20
        // from the left edge, then lifted at the last pixel column.
        float width = scratch.scratchView.getWidth();
        float height = scratch.scratchView.getHeight();
        for (float row : new float[] {0.15f, 0.45f, 0.75f}) {
            touch(scratch, MotionEvent.ACTION_DOWN, 0, row * height);
            for (float x = 0; x < width; x += width / 20) {
                touch(scratch, MotionEvent.ACTION_MOVE, x, row * height);
            }
            touch(scratch, MotionEvent.ACTION_UP, width - 1, row * height);
        }
    }

    @Test
    public void scratchingRevealsTheCardAndAddPointPays() {
        write("UserDetails/scratchWin/Amount", 40);
        ScratchFragment scratch = open(home("scratchWin"), new ScratchFragment());
        // The card view must be laid out with a width before it can be scratched.
        assertTrue(scratch.scratchView.getWidth() > 0);
        // The prize is already written on the card before any scratching.
        assertTrue(scratch.winText.getText().toString().contains(String.valueOf(scratch.wonPoints)));

        scratchCard(scratch);
        // The prize dialog and the count write are checked only after this wait.
        idleFor(2000);
        assertTrue(dialogTexts().contains("You won " + scratch.wonPoints + " Point"));
        // The count rises to 1 when the dialog appears, before Add Point is pressed.
        assertEquals("1", readText("AllWorkCount/ScratchCount/scratchWin"));

        // Add Point adds wonPoints to the stored 40 and opens the ad screen with
        // "ScratchActivity".
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(String.valueOf(40 + scratch.wonPoints), readText("UserDetails/scratchWin/Amount"));
        assertAdScreenStarted("ScratchActivity");
    }

    @Test
    public void atTheLimitSaysSoSadAndKeepsTheDay() {
        // The count is set equal to the stored DailyScratchLimit, so scratching is refused.
        write("AllWorkCount/ScratchCount/scratchLimit", read("AllWorkLimitSet/DailyScratchLimit"));
        ScratchFragment scratch = open(home("scratchLimit"), new ScratchFragment());
        // Counts the dialogs shown so far, to check that a stroke with two moves shows only one
        // refusal.
        int dialogs = ShadowDialog.getShownDialogs().size();
        touch(scratch, MotionEvent.ACTION_DOWN, 1, 1);
        touch(scratch, MotionEvent.ACTION_MOVE, 5, 1);
        touch(scratch, MotionEvent.ACTION_MOVE, 9, 1);
        idleFor(100);
        assertTrue(dialogTexts().contains("So Sad!"));
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
        // At the limit, the page stores today's day number as the scratch time.
        assertEquals(today, readText("AllWorkTime/ScratchTime/scratchLimit"));
    }

    @Test
    public void scratchTimeOfAnotherDayClearsTimeAndCount() {
        // Yesterday's number, today - 1, differs from today's, so opening the page must remove the
        // time and the count. On the first day of a year it is year * 1000, which still differs.
        write("AllWorkTime/ScratchTime/scratchDay", String.valueOf(Integer.parseInt(today) - 1));
        write("AllWorkCount/ScratchCount/scratchDay", 5);
        open(home("scratchDay"), new ScratchFragment());
        assertNull(read("AllWorkTime/ScratchTime/scratchDay"));
        assertNull(read("AllWorkCount/ScratchCount/scratchDay"));
    }

    @Test
    public void withoutNetworkEachStrokeCountsOnce() {
        ScratchFragment scratch = open(home("scratchOffline"), new ScratchFragment());
        noNetwork();
        // Three strokes, each with a down, two moves and an up.
        for (int stroke = 0; stroke < 3; stroke++) {
            touch(scratch, MotionEvent.ACTION_DOWN, 1, 1);
            touch(scratch, MotionEvent.ACTION_MOVE, 5, 1);
            touch(scratch, MotionEvent.ACTION_MOVE, 9, 1);
            touch(scratch, MotionEvent.ACTION_UP, 9, 1);
        }
        idleFor(100);
        assertTrue(dialogTexts().contains("No connection"));
        // Three, not six: the two moves of one stroke count as one failed attempt.
        assertEquals(3, scratch.failedConnectionCount);
        // Unlike the video page, three failures here start no other screen.
        assertNull(nextStarted());
    }

    @Test
    public void aClosedPageNoLongerHearsTheCount() {
        HomeActivity home = home("scratchClosed");
        ScratchFragment scratch = open(home, new ScratchFragment());
        open(home, new SurveyFragment());
        // The count written after the page was replaced must leave scratchCountToday at "0".
        write("AllWorkCount/ScratchCount/scratchClosed", 3);
        assertEquals("0", scratch.scratchCountToday);
    }
}
