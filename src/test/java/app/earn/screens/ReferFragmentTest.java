/*
 * Robolectric tests of the refer page: it shows the user's code, the configured refer reward and
 * the referral total, stops listening once another page replaces it, and copies or shares the
 * code.
 */
package app.earn.screens;

import static app.earn.screens.TestScreens.app;
import static app.earn.screens.TestScreens.home;
import static app.earn.screens.TestScreens.idle;
import static app.earn.screens.TestScreens.nextStarted;
import static app.earn.screens.TestScreens.open;
import static app.earn.screens.TestScreens.readText;
import static app.earn.screens.TestScreens.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Intent;

import com.solvezo.earnbitcoindaily.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReferFragmentTest {

    @Test
    public void showsCodeReferPointsAndTotalReferral() {
        ReferFragment refer = open(home("referShow"), new ReferFragment());
        // The refer code shown is the user name.
        assertEquals("referShow", refer.referCodeText.getText().toString());
        // The reward text is the stored AllWorkAmountSet/ReferAmount followed by " POINT".
        assertEquals(readText("AllWorkAmountSet/ReferAmount") + " POINT", refer.referPointText.getText().toString());
        assertEquals("0", refer.totalReferText.getText().toString());
        // A missing total is both shown as "0" and created as "0" in the database.
        assertEquals("0", readText("UserDetails/referShow/TotalReferral"));
    }

    @Test
    public void aClosedPageNoLongerHearsTheTotal() {
        HomeActivity home = home("referClosed");
        ReferFragment refer = open(home, new ReferFragment());
        open(home, new SurveyFragment());
        // Clearing the total after the page was replaced must be neither shown nor written back:
        // the text keeps "0" and the entry stays missing.
        write("UserDetails/referClosed/TotalReferral", null);
        assertEquals("0", refer.totalReferText.getText().toString());
        assertEquals("null", readText("UserDetails/referClosed/TotalReferral"));
    }

    @Test
    public void copyPutsTheCodeOnTheClipboardAndShareSendsIt() {
        ReferFragment refer = open(home("referShare"), new ReferFragment());
        // Copy puts the code on the clipboard as the first clip item.
        refer.referCodeCopyButton.performClick();
        ClipboardManager clipboard = app().getSystemService(ClipboardManager.class);
        assertEquals("referShare", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Share starts a chooser whose wrapped intent carries the code in its text as "My
        // Code=<code>".
        refer.shareLinkButton.performClick();
        idle();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("My Code=referShare"));
    }
}
