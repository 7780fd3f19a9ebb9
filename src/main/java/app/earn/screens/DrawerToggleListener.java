/*
 * Toggles the navigation drawer on the start edge of the activity's drawerLayout: a click closes
 * it when it is open and opens it otherwise, so one button serves both ways.
 */
package app.earn.screens;

import android.view.View;

import androidx.core.view.GravityCompat;

import com.solvezo.earnbitcoindaily.HomeActivity;

public class DrawerToggleListener implements View.OnClickListener {
    public final HomeActivity homeActivity;

    public DrawerToggleListener(HomeActivity activity) {
        homeActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (homeActivity.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            homeActivity.drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            homeActivity.drawerLayout.openDrawer(GravityCompat.START);
        }
    }
}
