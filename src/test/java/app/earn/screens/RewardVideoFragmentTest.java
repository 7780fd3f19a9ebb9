/*
 * Robolectric tests of the reward video page: its count and limit on opening, listener removal
 * after the page is replaced, the reward and count after a watched video, the refusal at the daily
 * limit and the behaviour without network.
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
public class RewardVideoFragmentTest {

    @Test
    public void newUsersPageClosesItsDialogAndShowsZeroAndTheLimit() {
        RewardVideoFragment video = open(home("videoNew"), new RewardVideoFragment());
        // Once the figures arrive, the loading dialog is gone.
        assertFalse(video.loadingDialog.isShowing());
        assertEquals("0", video.watchedCountView.getText().toString());
        // The limit shown is the one stored at AllWorkAmountSet/RewardWatchAdLimit.
        assertEquals(readText("AllWorkAmountSet/RewardWatchAdLimit"), video.watchLimitView.getText().toString());
    }

    @Test
    public void aClosedPageNoLongerHearsTheCount() {
        HomeActivity home = home("videoClosed");
        RewardVideoFragment video = open(home, new RewardVideoFragment());
        open(home, new SurveyFragment());
        // The count written after the page was replaced must not reach its label.
        write("RewardVideoCount/videoClosed/WatchVideoAdLimit", 3);
        assertEquals("0", video.watchedCountView.getText().toString());
    }

    @Test
    public void watchedVideoWinsPointsThatAddPointKeeps() {
        write("UserDetails/videoWin/Amount", 5);
        RewardVideoFragment video = open(home("videoWin"), new RewardVideoFragment());
        video.adLoadButton.performClick();
        idleFor(100);
        // The count is raised to 1 as soon as the prize dialog appears, before Add Point is
        // pressed.
        assertTrue(dialogTexts().contains("You won " + video.rewardPoints + " Point"));
        assertEquals("1", readText("RewardVideoCount/videoWin/WatchVideoAdLimit"));

        // Add Point adds rewardPoints to the stored 5 and opens the ad screen with
        // "RewardWatchActivity".
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(String.valueOf(5 + video.rewardPoints), readText("UserDetails/videoWin/Amount"));
        assertAdScreenStarted("RewardWatchActivity");
    }

    @Test
    public void atTheLimitSaysSoSadAndKeepsTheDay() {
        // The count is set equal to the stored limit, so the next click is refused.
        write("RewardVideoCount/videoLimit/WatchVideoAdLimit", read("AllWorkAmountSet/RewardWatchAdLimit"));
        RewardVideoFragment video = open(home("videoLimit"), new RewardVideoFragment());
        video.adLoadButton.performClick();
        idleFor(100);
        assertTrue(dialogTexts().contains("So Sad!"));
        // This page stores the day of the month as its time, not the year and day-of-year number
        // that scratch and spin use.
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)),
                readText("AllWorkTime/RewardWatchTime/videoLimit"));
    }

    @Test
    public void withoutNetworkSaysNoConnectionAndTheThirdTryGoesHome() {
        RewardVideoFragment video = open(home("videoOffline"), new RewardVideoFragment());
        // The network is cut after the page has loaded its figures.
        noNetwork();
        video.adLoadButton.performClick();
        idleFor(100);
        assertTrue(dialogTexts().contains("No connection"));
        // The second failed click starts nothing; the third sends the user back to HomeActivity.
        video.adLoadButton.performClick();
        assertNull(nextStarted());
        video.adLoadButton.performClick();
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
