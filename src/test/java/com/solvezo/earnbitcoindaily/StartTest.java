/*
 * Tests of the splash routing and the sign-up screen. splashTarget runs MainActivity until it
 * hands over and returns where it went. signUp fills LoginActivity's Gmail and refer-code fields
 * and presses submit. The assertions then read the saved user name, the stored UserDetails paths
 * and the next started activity. nextStarted takes intents off a queue, so a null there means no
 * screen was started during that test.
 */
package com.solvezo.earnbitcoindaily;

import static app.earn.screens.TestScreens.app;
import static app.earn.screens.TestScreens.idle;
import static app.earn.screens.TestScreens.idleFor;
import static app.earn.screens.TestScreens.nextStarted;
import static app.earn.screens.TestScreens.read;
import static app.earn.screens.TestScreens.readText;
import static app.earn.screens.TestScreens.saveUser;
import static app.earn.screens.TestScreens.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private String splashTarget() {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Four seconds of looper time give the splash time to choose its target and finish.
        idleFor(4000);
        assertTrue(splash.isFinishing());
        return nextStarted().getComponent().getClassName();
    }

    private LoginActivity signUp(String gmail, String referCode) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
        login.gmailInput.setText(gmail);
        login.referIdText.setText(referCode);
        login.submitButton.performClick();
        // Gives the submit's database reads and writes, which are delivered on the main looper,
        // time to complete.
        idleFor(1500);
        return login;
    }

    private String savedUser() {
        return app().getSharedPreferences("SaveUserName", Context.MODE_PRIVATE).getString("UserName", null);
    }

    @Test
    public void splashSendsNewUserToLoginAndSavedUserHome() {
        assertEquals(LoginActivity.class.getName(), splashTarget());
        saveUser("startSaved");
        // Second run in the same test: with a user name saved, the splash goes to HomeActivity
        // instead.
        assertEquals(HomeActivity.class.getName(), splashTarget());
    }

    @Test
    public void signUpSavesTheUserAndOpensHome() {
        LoginActivity login = signUp("new.user#1@gmail.com", "");
        assertEquals("newuser1", savedUser());
        assertEquals("new.user#1@gmail.com", readText("UserDetails/newuser1/GmailId"));
        assertEquals("newuser1", readText("UserDetails/newuser1/ReferCode"));
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void emptyGmailIsRefused() {
        LoginActivity login = signUp("", "");
        assertTrue(login.gmailInput.getError() != null);
        assertNull(savedUser());
        assertNull(nextStarted());
    }

    @Test
    public void validReferCodeCreditsBothUsers() {
        write("UserDetails/referOwner/ReferCode", "referOwner");
        write("UserDetails/referOwner/Amount", 100);
        // R is the reward stored in the seed. The owner's Amount goes from 100 to 100 + R, and the
        // new user "referFriend" starts with R.
        int referAmount = Integer.parseInt(readText("AllWorkAmountSet/ReferAmount"));
        LoginActivity login = signUp("referFriend@gmail.com", "referOwner");
        assertEquals(String.valueOf(100 + referAmount), readText("UserDetails/referOwner/Amount"));
        assertEquals("1", readText("UserDetails/referOwner/TotalReferral"));
        assertEquals(String.valueOf(referAmount), readText("UserDetails/referFriend/Amount"));
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void emptyOwnAndUnknownCodesAreRefused() {
        // The refer code equals this user's own name, so it is refused as the user's own code.
        LoginActivity own = signUp("referSelf@gmail.com", "referSelf");
        assertEquals("Please use your friend refer code", own.referIdText.getError().toString());

        LoginActivity unknown = signUp("referLost@gmail.com", "nobodyHasThisCode");
        assertEquals("Please use valid refer code", unknown.referIdText.getError().toString());
        // A refused code creates no user node under its name.
        assertNull(read("UserDetails/nobodyHasThisCode"));

        unknown.referIdText.setText("");
        // Calls the refer-code listener directly with an empty code instead of pressing submit
        // again.
        unknown.referCodeClickListener.onClick(unknown.submitButton);
        assertEquals("Please input refer code", unknown.referIdText.getError().toString());
        // None of the three attempts started a screen.
        assertNull(nextStarted());
    }
}
