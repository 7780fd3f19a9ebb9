/*
 * Runs the main screen: a layout of cards, each of which swaps a fragment into the FrameLayout
 * container, hides the home layout, shows a StartApp interstitial and marks currentPage as "1".
 * onCreate wires the views, the drawer toggle and navigation listeners, and two listeners on the
 * Firebase root reference. One is a one-time read through ConfigInitListener; the other is a
 * continuing listener through ConfigLoadListener, which onDestroy removes. onBackPressed reads
 * currentPage to either rebuild the home screen or ask before exiting.
 */
package com.solvezo.earnbitcoindaily;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import app.earn.screens.ConfigInitListener;
import app.earn.screens.ConfigLoadListener;
import app.earn.screens.DrawerToggleListener;
import app.earn.screens.NavigationItemListener;
import app.earn.screens.RewardVideoFragment;
import app.earn.screens.ScratchFragment;
import app.earn.screens.SpinFragment;
import app.earn.screens.SurveyFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.startapp.sdk.adsbase.StartAppAd;

import java.util.Objects;

public class HomeActivity extends AppCompatActivity {

    public TextView mainPointText;
    public NavigationView navView;
    public DrawerLayout drawerLayout;
    public ImageView drawerOpenClose;
    public LinearLayout homeLayout;
    public CardView spinCard,watchCard,scratchCard,surveyCard,offerCard;
    public Animation animation;
    /**
     * Page marker kept as a string: "0" while the home cards show and "1" once any card has opened
     * a fragment. onBackPressed branches on these two values only and does nothing for any other
     * value.
     */
    public String currentPage="0";

    /**
     * Read from the "SaveUserName" preferences; it holds the literal "value not find" when no name
     * was saved.
     */
    public String userName;
    public BottomNavigationView bottomNav;
    /**
     * Kept as a field so onDestroy can pass the same instance to removeEventListener.
     */
    public ConfigLoadListener configLoadListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        bottomNav=findViewById(R.id.BottomNavigationId);
        mainPointText=findViewById(R.id.HomePageMainPointId);
        navView=findViewById(R.id.NavViewId);
        drawerLayout=findViewById(R.id.DrawerLayout);
        drawerOpenClose=findViewById(R.id.HomeDrawerOpenClose);
        spinCard=findViewById(R.id.SpinPageOpenButton);
        watchCard=findViewById(R.id.WatchPageOpenButton);
        scratchCard=findViewById(R.id.ScratchPageOpenButton);
        surveyCard=findViewById(R.id.SurveyPageOpenButton);
        offerCard=findViewById(R.id.OfferPageOpenButton);
        homeLayout=findViewById(R.id.homelayout);
        animation= AnimationUtils.loadAnimation(this, R.anim.animation);

        // A single-value listener fires once with the root snapshot and is then detached by
        // Firebase, so unlike configLoadListener it needs no removal.
        FirebaseDatabase.getInstance().getReference().addListenerForSingleValueEvent(new ConfigInitListener(this));

        drawerOpenClose.setOnClickListener(new DrawerToggleListener(this));
        navView.setNavigationItemSelectedListener(new NavigationItemListener(this));

        SharedPreferences userNamePrefrence=getSharedPreferences("SaveUserName",MODE_PRIVATE);
        userName=userNamePrefrence.getString("UserName","value not find");

        DatabaseReference configManager = FirebaseDatabase.getInstance().getReference();
        configLoadListener = new ConfigLoadListener(this);
        // addValueEventListener keeps delivering root snapshots on every change until the listener
        // is removed in onDestroy.
        configManager.addValueEventListener(configLoadListener);

        spinCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the fragment swap so that a back press afterwards restarts
                // HomeActivity instead of opening the exit dialog.
                currentPage="1";
                showFragment(HomeActivity.this, new SpinFragment());
                // Hiding homeLayout leaves only the fragment container visible. Nothing in this
                // class makes it visible again; the back path recreates the activity instead.
                homeLayout.setVisibility(View.GONE);
                StartAppAd.showAd(HomeActivity.this);

            }
        });

        scratchCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPage="1";
                showFragment(HomeActivity.this, new ScratchFragment());
                homeLayout.setVisibility(View.GONE);
                StartAppAd.showAd(HomeActivity.this);

            }
        });

        watchCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPage="1";
                showFragment(HomeActivity.this, new RewardVideoFragment());
                homeLayout.setVisibility(View.GONE);
                StartAppAd.showAd(HomeActivity.this);

            }
        });

        surveyCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPage="1";
                showFragment(HomeActivity.this, new SurveyFragment());
                homeLayout.setVisibility(View.GONE);
                StartAppAd.showAd(HomeActivity.this);

            }
        });

        offerCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPage="1";
                showFragment(HomeActivity.this, new offerWallFragment());
                homeLayout.setVisibility(View.GONE);
                StartAppAd.showAd(HomeActivity.this);

            }
        });

        // Only Menu_mail is handled: returning true marks it selected, while returning false for
        // any other item leaves the selection unchanged.
        bottomNav.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()){
                case R.id.Menu_mail :

                    return true;
            }
            return false;
        });
    }
    /**
     * Static helper that takes the activity explicitly. replace removes whatever fragment sits in
     * FrameLayout before adding the new one, and commit schedules the change rather than running
     * it at once.
     */
    public static void showFragment(HomeActivity activity, Fragment fragment){
        FragmentManager fragmentManager=activity.getSupportFragmentManager();
        // Throws NullPointerException if the activity yields no fragment manager, before any
        // transaction starts.
        Objects.requireNonNull(fragmentManager);
        FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.FrameLayout,fragment);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the value listener added in onCreate would keep calling into a destroyed
        // activity.
        FirebaseDatabase.getInstance().getReference().removeEventListener(configLoadListener);
    }

    @Override
    public void onBackPressed() {
        if (currentPage.equals("1")){
            // Starting a new HomeActivity and finishing this one resets currentPage to "0" and
            // brings back the home cards, which is how a fragment page is closed.
            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
            finish();
        }else if (currentPage.equals("0")){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Exit App?");
            builder.setMessage("Are you sure you want to exit?");
            // The "Yes" label sits on the negative button and "No" on the positive one. Only "Yes"
            // finishes the activity; "No" just dismisses the dialog.
            builder.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            builder.setPositiveButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }
}
