/*
 * Robolectric tests of the redeem page: the wallet figures, a PayPal withdrawal that records a
 * request and takes its price, and the refusals for an empty address, a low balance and a pending
 * request. Each test seeds its user's Gmail address and balance, opens the page inside a home
 * screen and drives the card and dialog as a user would.
 */
package app.earn.screens;

import static app.earn.screens.TestScreens.clickDialogButton;
import static app.earn.screens.TestScreens.dialogTexts;
import static app.earn.screens.TestScreens.find;
import static app.earn.screens.TestScreens.home;
import static app.earn.screens.TestScreens.idleFor;
import static app.earn.screens.TestScreens.latestDialog;
import static app.earn.screens.TestScreens.open;
import static app.earn.screens.TestScreens.readText;
import static app.earn.screens.TestScreens.texts;
import static app.earn.screens.TestScreens.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.EditText;

import com.solvezo.earnbitcoindaily.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RedeemFragmentTest {

    /**
     * The Gmail address and balance are written before the page opens, so its first read finds
     * them.
     */
    private RedeemFragment wallet(String user, int points) {
        write("UserDetails/" + user + "/GmailId", user + "@gmail.com");
        write("UserDetails/" + user + "/Amount", points);
        return open(home(user), new RedeemFragment());
    }

    /** Clicks the 6700-point PayPal card and answers its dialog with the payment address. */
    private void withdraw(RedeemFragment redeem, String address) {
        redeem.paypal6700Card.performClick();
        // The dialog appears after the click; the address goes into an EditText of the newest
        // dialog.
        idleFor(100);
        find(latestDialog().getWindow().getDecorView(), EditText.class).setText(address);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // The wait lets the withdrawal's database reads and writes finish before the caller checks
        // them.
        idleFor(500);
    }

    /**
     * All texts on the activity's window, which is where refusal messages are looked for.
     */
    private String screenTexts(RedeemFragment redeem) {
        return texts(redeem.getActivity().getWindow().getDecorView());
    }

    @Test
    public void walletShowsGmailPointsAndTheirDollarAndRupeeValues() {
        RedeemFragment redeem = wallet("redeemWallet", 7000);
        assertEquals("redeemWallet@gmail.com", redeem.gmailText.getText().toString());
        assertEquals("7000", redeem.mainPoints.getText().toString());
        // 7000 points read as $ 7.00 and as 514.64 rupees, and each text ends in a space.
        assertEquals("$ 7.00 ", redeem.dollarTotal.getText().toString());
        assertEquals("\u20B9 514.64 ", redeem.rupeeTotal.getText().toString());

        // Once another page replaces this one, later balance writes no longer reach its views.
        open((HomeActivity) redeem.getActivity(), new SurveyFragment());
        write("UserDetails/redeemWallet/Amount", 100);
        assertEquals("7000", redeem.mainPoints.getText().toString());
    }

    @Test
    public void withdrawWithEnoughPointsWritesTheRequestAndTakesThePrice() {
        RedeemFragment redeem = wallet("redeemPay", 7000);
        withdraw(redeem, "pay@example.com");
        // The request is stored under WithdrawRequest/Withdraw/<user> with the address, the price
        // label and a date.
        assertEquals("pay@example.com", readText("WithdrawRequest/Withdraw/redeemPay/Paypal Gmail"));
        assertEquals("Paypal 0.50$", readText("WithdrawRequest/Withdraw/redeemPay/Amount"));
        assertNotEquals("null", readText("WithdrawRequest/Withdraw/redeemPay/Date"));
        // The card costs 6700 points: 7000 - 6700 leaves 300.
        assertEquals("300", readText("UserDetails/redeemPay/Amount"));
        assertTrue(dialogTexts().contains("Withdraw Success"));
    }

    @Test
    public void emptyFieldTooFewPointsAndPendingWithdrawAreRefused() {
        RedeemFragment redeem = wallet("redeemEmpty", 7000);
        // An empty address is refused with a message on the screen, and the balance is untouched.
        withdraw(redeem, "");
        assertTrue(screenTexts(redeem).contains("Faild!  Please fill payment method"));
        assertEquals("7000", readText("UserDetails/redeemEmpty/Amount"));

        RedeemFragment poor = wallet("redeemPoor", 100);
        // With 100 points, the card click alone is enough to show the refusal.
        poor.paypal6700Card.performClick();
        idleFor(100);
        assertTrue(screenTexts(poor).contains("Not enough balance"));

        // A request date already stored for the user blocks a new request: the dialog says Failed!
        // and the balance stays 7000.
        write("WithdrawRequest/Withdraw/redeemPending/Date", "1|0|2026");
        RedeemFragment pending = wallet("redeemPending", 7000);
        withdraw(pending, "pay@example.com");
        assertTrue(dialogTexts().contains("Failed!"));
        assertEquals("7000", readText("UserDetails/redeemPending/Amount"));
    }
}
