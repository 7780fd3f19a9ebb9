/*
 * Helpers shared by the screen tests: they run Robolectric's paused main looper by hand, write and
 * read paths of the in-memory database, start HomeActivity for a saved user and show fragments in
 * it, and look up the latest dialog, its texts and the next started activity. Database listeners
 * are delivered on the main looper, so write and read idle it before they return, and callers idle
 * after any action whose results are posted.
 */
package app.earn.screens;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.solvezo.earnbitcoindaily.AdViewActivity;
import com.solvezo.earnbitcoindaily.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Shared steps of the screens' tests: the database stand-in, the user, dialogs and views. */
public final class TestScreens {
    private TestScreens() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void idle() {
        // Runs every task already due on the main looper without moving its clock; tasks posted
        // with a delay need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static void saveUser(String userName) {
        // commit writes at once, so the name is stored before the next activity is built.
        app().getSharedPreferences("SaveUserName", Context.MODE_PRIVATE).edit().putString("UserName", userName).commit();
    }

    public static void write(String path, Object value) {
        FirebaseDatabase.getInstance().getReference(path).setValue(value);
        // Runs the listener calls that the write posted, so the screens have already reacted when
        // the test goes on.
        idle();
    }

    public static Object read(String path) {
        // A one-element array, because the anonymous listener can only assign through a final
        // variable.
        Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // The value arrives in a posted task; without this idle the method would return null every
        // time.
        idle();
        return value[0];
    }

    public static String readText(String path) {
        // A missing path reads as the string "null", never as null.
        return String.valueOf(read(path));
    }

    public static HomeActivity home(String userName) {
        // Saved first, so the user name is already in the preferences when the activity is
        // created.
        saveUser(userName);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return home;
    }

    public static <T extends Fragment> T open(HomeActivity home, T fragment) {
        HomeActivity.showFragment(home, fragment);
        // Lets the fragment's posted work and database callbacks run before the test touches its
        // views.
        idleFor(100);
        return fragment;
    }

    public static void noNetwork() {
        // After this, the shadowed ConnectivityManager reports no active network.
        shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    /** Every text shown in the view and below it, one a line. */
    public static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('\n');
        }
        // Depth-first: a view's own text comes before its children's, which follow in child order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    public static <T extends View> T find(View view, Class<T> type) {
        // Depth-first search that returns the view itself if it matches, else the first match
        // among its descendants in child order, or null if there is none.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static String dialogTexts() {
        Dialog dialog = latestDialog();
        // Gives "" when no dialog was shown or the latest one is dismissed, so contains checks
        // fail in that case.
        return dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView()) : "";
    }

    public static void clickDialogButton(int which) {
        Dialog dialog = latestDialog();
        // The latest dialog must be one of the two AlertDialog types; which is a constant such as
        // DialogInterface.BUTTON_POSITIVE.
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(which).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(which).performClick();
        }
        idle();
    }

    public static Intent nextStarted() {
        // Takes the intent off Robolectric's queue of started activities, so each call gives the
        // next one, and null once none are left.
        return shadowOf(app()).getNextStartedActivity();
    }

    /** The next screen started is the ad screen, told which job sent the user there. */
    public static void assertAdScreenStarted(String activityName) {
        Intent ad = nextStarted();
        assertEquals(AdViewActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals(activityName, ad.getStringExtra("ActivityName"));
    }
}
