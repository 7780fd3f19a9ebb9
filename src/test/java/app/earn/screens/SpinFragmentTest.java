/*
 * Robolectric tests of SpinFragment, each under its own user name so that the paths it writes and
 * reads don't meet another test's. Each opens the fragment in a HomeActivity through TestScreens,
 * presses the spin button or writes the database, lets the main looper run, and then checks the
 * views, the latest dialog and the stored paths.
 */
package app.earn.screens;

import static app.earn.screens.TestScreens.assertAdScreenStarted;
import static app.earn.screens.TestScreens.clickDialogButton;
import static app.earn.screens.TestScreens.dialogTexts;
import static app.earn.screens.TestScreens.home;
import static app.earn.screens.TestScreens.idleFor;
import static app.earn.screens.TestScreens.noNetwork;
import static app.earn.screens.TestScreens.open;
import static app.earn.screens.TestScreens.read;
import static app.earn.screens.TestScreens.readText;
import static app.earn.screens.TestScreens.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import com.solvezo.earnbitcoindaily.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class SpinFragmentTest {
    private final Calendar now = Calendar.getInstance();
    /**
     * Today's stamp as year * 1000 plus day of year, so day 45 of year Y gives Y045. The
     * earlier-day value in spinTimeOfAnotherDay is this minus one, which on day 1 is Y000: not a
     * real day, but still unlike today.
     */
    private final String today = String.valueOf(now.get(Calendar.YEAR) * 1000 + now.get(Calendar.DAY_OF_YEAR));

    @Test
    public void spinUnderTheLimitAddsThePointsShownAndCountsTheSpin() {
        SpinFragment spin = open(home("spinWin"), new SpinFragment());
        assertFalse(spin.loadingDialog.isShowing());
        assertEquals("0", spin.completeSpinText.getText().toString());
        assertEquals(readText("AllWorkLimitSet/DailySpinLimit"), spin.maxSpinText.getText().toString());

        spin.spinButton.performClick();
        // Ten seconds of looper time let the spin finish and its result dialog appear before the
        // checks.
        idleFor(10_000);
        // The points for where the wheel stopped. A rotation of 1125 leaves 45 after % 360, and 45
        // / 36 is 1, so the user wins 11 points. For any non-negative rotation the result is 10 to
        // 19.
        int won = 10 + (spin.rotation % 360) / 36;
        assertTrue(spin.spinText.getText().toString().contains(String.valueOf(won)));
        assertTrue(dialogTexts().contains("You won " + won + " Point"));
        // The spin is already counted when the result shows, before the dialog is answered.
        assertEquals("1", readText("AllWorkCount/SpinCount/spinWin"));

        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // The user had no Amount before, so after accepting the dialog it equals won.
        assertEquals(String.valueOf(won), readText("UserDetails/spinWin/Amount"));
        assertAdScreenStarted("SpinActivity");
    }

    @Test
    public void atTheLimitSaysSoSadAndKeepsTheDay() {
        // Sets the user's count equal to the limit, in the same form the seed stores it.
        write("AllWorkCount/SpinCount/spinLimit", read("AllWorkLimitSet/DailySpinLimit"));
        SpinFragment spin = open(home("spinLimit"), new SpinFragment());
        spin.spinButton.performClick();
        idleFor(100);
        assertTrue(dialogTexts().contains("So Sad!"));
        assertEquals(today, readText("AllWorkTime/SpinTime/spinLimit"));
    }

    @Test
    public void spinTimeOfAnotherDayClearsTimeAndCount() {
        write("AllWorkTime/SpinTime/spinDay", String.valueOf(Integer.parseInt(today) - 1));
        write("AllWorkCount/SpinCount/spinDay", 5);
        SpinFragment spin = open(home("spinDay"), new SpinFragment());
        assertNull(read("AllWorkTime/SpinTime/spinDay"));
        assertNull(read("AllWorkCount/SpinCount/spinDay"));
        assertEquals("0", spin.completeSpinText.getText().toString());
    }

    @Test
    public void aClosedPageNoLongerHearsTheCount() {
        HomeActivity home = home("spinClosed");
        SpinFragment spin = open(home, new SpinFragment());
        open(home, new SurveyFragment());
        write("AllWorkCount/SpinCount/spinClosed", 3);
        // The write's delivery runs during write's idle(), yet the field is still "0", so the page
        // stopped listening when SurveyFragment replaced it.
        assertEquals("0", spin.spinCountToday);
    }

    @Test
    public void withoutNetworkSaysNoConnection() {
        SpinFragment spin = open(home("spinOffline"), new SpinFragment());
        // Cut only after opening, so the page loaded its data while the network was still up.
        noNetwork();
        spin.spinButton.performClick();
        idleFor(100);
        assertTrue(dialogTexts().contains("No connection"));
    }
}
