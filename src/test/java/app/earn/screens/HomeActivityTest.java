/*
 * Robolectric tests of the home screen: the point balance display and how long its listener lives,
 * the page cards and the back button, the drawer toggle and the drawer menu. Each test uses its
 * own user name, which keeps each test's database entries apart.
 */
package app.earn.screens;

import static app.earn.screens.TestScreens.clickDialogButton;
import static app.earn.screens.TestScreens.dialogTexts;
import static app.earn.screens.TestScreens.home;
import static app.earn.screens.TestScreens.idle;
import static app.earn.screens.TestScreens.idleFor;
import static app.earn.screens.TestScreens.nextStarted;
import static app.earn.screens.TestScreens.saveUser;
import static app.earn.screens.TestScreens.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;

import com.solvezo.earnbitcoindaily.HomeActivity;
import com.solvezo.earnbitcoindaily.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * The page currently placed in the FrameLayout container, or null when none was added.
     */
    private Fragment shownPage(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.FrameLayout);
    }

    /**
     * Each step lets 16 ms pass and calls computeScroll, which advances the drawer's slide; 100
     * steps give it 1.6 seconds to settle before isDrawerOpen is checked.
     */
    private void pumpDrawer(HomeActivity home) {
        for (int i = 0; i < 100; i++) {
            idleFor(16);
            home.drawerLayout.computeScroll();
        }
    }

    @Test
    public void showsStoredPointsAndFollowsChangesUntilClosed() {
        saveUser("homePoints");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // A new user has no balance, so the stored "0" and the displayed "0" show that the missing
        // entry was created and then read.
        idle();
        assertEquals("0", home.mainPointText.getText().toString());
        assertEquals("0", TestScreens.readText("UserDetails/homePoints/Amount"));

        // The display follows a later write while the activity lives.
        write("UserDetails/homePoints/Amount", 120);
        assertEquals("120", home.mainPointText.getText().toString());

        // After destroy the listener must be gone: the write of 200 leaves the last shown 120.
        controller.pause().stop().destroy();
        write("UserDetails/homePoints/Amount", 200);
        assertEquals("120", home.mainPointText.getText().toString());
    }

    @Test
    public void cardOpensItsPageAndBackOpensFreshHome() {
        HomeActivity home = home("homeCard");
        home.surveyCard.performClick();
        idle();
        assertTrue(shownPage(home) instanceof SurveyFragment);
        // Opening a page hides the home layout rather than removing it.
        assertEquals(View.GONE, home.homeLayout.getVisibility());

        // Back on a page does not return to home in place; it starts a new HomeActivity and
        // finishes this one.
        home.onBackPressed();
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void backOnHomeAsksToExitAndYesFinishes() {
        HomeActivity home = home("homeExit");
        home.onBackPressed();
        assertTrue(dialogTexts().contains("Exit App?"));
        assertFalse(home.isFinishing());
        // The negative button is the one that closes the app here.
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(home.isFinishing());
    }

    @Test
    public void drawerButtonTogglesTheDrawer() {
        HomeActivity home = home("homeDrawer");
        // Each click is followed by pumpDrawer, because the drawer reports open only once its
        // slide has settled.
        home.drawerOpenClose.performClick();
        pumpDrawer(home);
        assertTrue(home.drawerLayout.isDrawerOpen(GravityCompat.START));
        home.drawerOpenClose.performClick();
        pumpDrawer(home);
        assertFalse(home.drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void drawerItemsOpenRedeemAndReferPages() {
        HomeActivity home = home("homeMenu");
        // performIdentifierAction goes through the navigation item listener, as a tap on the menu
        // item would.
        home.navView.getMenu().performIdentifierAction(R.id.Menu_redeem, 0);
        idle();
        assertTrue(shownPage(home) instanceof RedeemFragment);
        assertEquals("1", home.currentPage);
        assertEquals(View.GONE, home.homeLayout.getVisibility());

        // A second choice replaces the shown page with the refer page.
        home.navView.getMenu().performIdentifierAction(R.id.Menu_refer, 0);
        idle();
        assertTrue(shownPage(home) instanceof ReferFragment);
    }
}
