/*
 * Handles drawer menu choices: the redeem and refer items replace the page through
 * HomeActivity.showFragment. It then marks the activity as showing a page, hides the home layout
 * and closes the drawer.
 */
package app.earn.screens;

import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;

import com.google.android.material.navigation.NavigationView;
import com.solvezo.earnbitcoindaily.HomeActivity;
import com.solvezo.earnbitcoindaily.R;

public class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {
    public final HomeActivity homeActivity;

    public NavigationItemListener(HomeActivity activity) {
        homeActivity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.Menu_redeem:
                HomeActivity.showFragment(homeActivity, new RedeemFragment());
                break;
            case R.id.Menu_refer:
                HomeActivity.showFragment(homeActivity, new ReferFragment());
                break;
            default:
                // Any other item leaves the page, currentPage and the drawer as they are, and
                // returning false tells NavigationView the item was not handled, so it is not
                // shown as selected.
                return false;
        }
        // "1" marks that a page other than home is on screen; these steps run only after a
        // fragment was shown.
        homeActivity.currentPage = "1";
        homeActivity.homeLayout.setVisibility(View.GONE);
        homeActivity.drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }
}
