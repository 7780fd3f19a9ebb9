/*
 * Screen where the user watches rewarded video ads for points. onCreateView binds the views, sets
 * up the StartAppAd object and picks a random reward. It also reads the watched count and limit
 * from Firebase once into fields and attaches a live listener that keeps both shown on screen.
 * Tapping the ad button checks connectivity and the limit, then shows or loads a rewarded video.
 * Completion leads to showWinDialog, which counts the view, and its button credits the points
 * through AddPointDialogListener. The live listener is removed in onDestroyView.
 */
package app.earn.screens;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.solvezo.earnbitcoindaily.HomeActivity;
import com.solvezo.earnbitcoindaily.R;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.util.Random;

public class RewardVideoFragment extends Fragment {
    public CardView videoCard;
    public Animation scrollDownAnim, scrollUpAnim, dialogAnim, scrollUpAutoAnim;

    public TextView winTextView,watchedCountView,watchLimitView;
    public StartAppAd startAppAd;
    public Button videoPlayButton;
    public ImageView adLoadButton;
    /**
     * Counts taps made while there is no network; the third such tap sends the user to
     * HomeActivity.
     */
    public int retryCount;

    /**
     * Reward from 10 to 20, chosen once each time the view is created. It is shown on screen and
     * in the win dialog, and is credited by AddPointDialogListener.
     */
    public int rewardPoints;

    /**
     * watchedCount and dailyLimit are strings filled by the one-time Firebase read and parsed on
     * each ad-button tap. They stay null until that read returns.
     */
    public String userName,dailyLimit,watchedCount;
    public ProgressDialog loadingDialog;
    /**
     * Kept in a field so onDestroyView can remove this same listener object from the root
     * reference.
     */
    public ValueEventListener watchCountListener;
    public RewardVideoFragment() {

    }

    // shows the reward dialog and counts the watched video
    public static void showWinDialog(RewardVideoFragment fragment) {
        // dialogAnim and userName are read from the fragment, so onCreateView must have run before
        // this is called.
        ImageView winImageView = new ImageView(fragment.getContext());
        winImageView.setImageResource(R.drawable.ic_winner_dialouge);
        winImageView.startAnimation(fragment.dialogAnim);
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
        // The dialog cannot be cancelled, so it closes only through Add Point, which credits the
        // points and leaves the screen.
        builder.setTitle("Congratulations!")
                .setView(winImageView)
                .setMessage("You won " + fragment.rewardPoints + " Point")
                .setCancelable(false)
                .setPositiveButton("Add Point", new AddPointDialogListener(fragment))
                .create()
                .show();
        // The watch count is incremented as soon as the dialog appears, whether or not Add Point
        // is pressed.
        DatabaseReference databaseReferenceCount = FirebaseDatabase.getInstance().getReference();
        databaseReferenceCount.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.child("RewardVideoCount").child(fragment.userName).child("WatchVideoAdLimit").getValue() == null) {
                    // The first watch is stored as the string "1" and later ones as ints, so a
                    // stored 3 becomes 4. The live listener then refreshes watchedCountView.
                    databaseReferenceCount.child("RewardVideoCount").child(fragment.userName).child("WatchVideoAdLimit").setValue("1");

                } else {
                    databaseReferenceCount.child("RewardVideoCount").child(fragment.userName).child("WatchVideoAdLimit").setValue(Integer.parseInt(snapshot.child("RewardVideoCount").child(fragment.userName).child("WatchVideoAdLimit").getValue().toString()) + 1);

                }


            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return super.onGetLayoutInflater(savedInstanceState);
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
         View view =inflater.inflate(R.layout.fragment_video_view2, container, false);

        // Splash and automatic interstitials are turned off and test ads are disabled before
        // creating the StartAppAd that the listeners share.
        StartAppAd.disableSplash();
        StartAppAd.disableAutoInterstitial();
        StartAppSDK.setTestAdsEnabled(false);
        startAppAd = new StartAppAd(getContext());
        //animarionId
        dialogAnim = AnimationUtils.loadAnimation(getContext() , R.anim.dialouge_animaton);
        scrollUpAnim = AnimationUtils.loadAnimation(getContext() , R.anim.scrole_up);
        scrollDownAnim = AnimationUtils.loadAnimation(getContext() , R.anim.scrole_down);
        scrollUpAutoAnim = AnimationUtils.loadAnimation(getContext() , R.anim.scrole_up_auto);
        AnimationUtils.loadAnimation(getContext() , R.anim.scrole_down_auto);

        winTextView = view.findViewById(R.id.WinTextId);
        videoCard = view.findViewById(R.id.cardvideoview);
        videoPlayButton = view.findViewById(R.id.VideoPlayButton);
        //video maxView get
        watchedCountView = view.findViewById(R.id.CompleteSpin);
        watchLimitView = view.findViewById(R.id.MaxSpin);
        adLoadButton = view.findViewById(R.id.AdLoadButton);

        //customProgressbar
        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        // The content is replaced after show because ProgressDialog installs its own layout when
        // first shown, which would otherwise overwrite this custom one.
        loadingDialog.setContentView(R.layout.progress_duialouger);
        // A null background removes the default window frame, so only the custom layout is
        // visible.
        loadingDialog.getWindow().setBackgroundDrawable(null);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("userrefer",Context.MODE_PRIVATE);
        // A stored refer status of YesAll or Yes2 only produces an "ad loaded" toast; any other
        // value does nothing here.
        if (sharedPreferences.contains("refer")) {
            String referStatus = sharedPreferences.getString("refer","0");
            if (referStatus.equals("YesAll")||referStatus.equals("Yes2")){
                 Toast.makeText(getContext(),"ad loaded",Toast.LENGTH_SHORT).show();
            }
        }
        adLoadButton.startAnimation(scrollUpAutoAnim);
        // nextInt(11) returns 0 to 10, so rewardPoints ranges from 10 to 20; for example, 7 gives
        // 17.
        rewardPoints =10+ new Random().nextInt(11);
        winTextView.setText("You`ve won \n"+rewardPoints+" P");
        // get userName
        SharedPreferences sharedPreferencesUserName = getActivity().getSharedPreferences("SaveUserName",Context.MODE_PRIVATE);
        // A missing username falls back to the literal "value not find", which is then used as the
        // database key.
        userName = sharedPreferencesUserName.getString("UserName","value not find");
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference();
        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
             // A missing watch count is taken as "0". RewardWatchAdLimit is expected to exist,
             // since toString is called on it directly.
             Object watched = snapshot.child("RewardVideoCount").child(userName).child("WatchVideoAdLimit").getValue();
             watchedCount = watched == null ? "0" : watched.toString();
             dailyLimit = snapshot.child("AllWorkAmountSet").child("RewardWatchAdLimit").getValue().toString();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
        DatabaseReference databaseReferenceAd =   FirebaseDatabase.getInstance().getReference();
                // Live listener on the database root. Every change re-renders both counters and
                // dismisses the loading dialog. It updates only the views, so the watchedCount and
                // dailyLimit fields keep the values from the one-time read.
                watchCountListener = new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        Object watched = snapshot.child("RewardVideoCount").child(userName).child("WatchVideoAdLimit").getValue();
                        loadingDialog.dismiss();
                        watchedCountView.setText(watched == null ? "0" : watched.toString());
                        watchLimitView.setText(snapshot.child("AllWorkAmountSet").child("RewardWatchAdLimit").getValue().toString());
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                };
                databaseReferenceAd.addValueEventListener(watchCountListener);

        videoCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast.makeText(getContext(), "Click play now button", Toast.LENGTH_SHORT).show();
            }
        });
        // These touch listeners only play press and release animations and return false, so the
        // event still reaches normal click handling.
        videoPlayButton.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction()== MotionEvent.ACTION_DOWN){
                 videoPlayButton.startAnimation(scrollUpAnim);
                } else if (event.getAction()== MotionEvent.ACTION_UP){
                 videoPlayButton.startAnimation(scrollDownAnim);
                }
                return false;
            }
        });
        adLoadButton.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction()== MotionEvent.ACTION_DOWN){
                    adLoadButton.startAnimation(scrollUpAnim);
                } else if (event.getAction()== MotionEvent.ACTION_UP){
                    adLoadButton.startAnimation(scrollDownAnim);
                }
                return false;
            }
        });
        adLoadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The RELOAD and Faild! button states show a dialog that leads to HomeActivity.
                // The connectivity and ad code below still runs after either dialog appears.
                if ("RELOAD".equals(videoPlayButton.getText().toString())){
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
                    alertDialog.setMessage("Cloase this page and open it again");
                    alertDialog.setPositiveButton("Accpet", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,int which) {
                            startActivity(new Intent(getContext(), HomeActivity.class));
                        }
                    });
                    alertDialog.show();

                }
                if ("Faild!".equals(videoPlayButton.getText().toString())){
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
                    alertDialog.setMessage("Cloase this page and open it again");
                    alertDialog.setPositiveButton("Accpet", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,int which) {
                            startActivity(new Intent(getContext(), HomeActivity.class));
                        }
                    });
                    alertDialog.show();


                }

                // Only an active Wi-Fi or mobile network goes on to the limit check. Other
                // connected network types do nothing, and no network shows the no-connection
                // dialog.
                ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                if (activeNetwork != null) { // connected to the internet
                    if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI || activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                        // For example, with watchedCount "5" and dailyLimit "5" the limit is
                        // reached and the So Sad dialog shows; with "4" the ad path runs.
                        if (Integer.parseInt(watchedCount) >= Integer.parseInt(dailyLimit)) {


                            ImageView completeAdImage = new ImageView(getContext());
                          completeAdImage.setImageResource(R.drawable.ic_stress);
                          completeAdImage.startAnimation(dialogAnim);
                            AlertDialog.Builder builder =new AlertDialog.Builder(getContext());
                            builder.setTitle("So Sad!")

                                    .setIcon(R.drawable.ic_sad)
                                    .setMessage("Your today Video Watch complete.Please try again tomorrow")
                                    .setCancelable(false)
                                    .setPositiveButton("Accpet", new RewardVideoExitListener(RewardVideoFragment.this))
                                    .setView(completeAdImage)
                                    .create()
                                    .show();
                            // When the limit is reached, WatchTimeListener records today's day of
                            // month for the user if none is stored yet.
                            DatabaseReference databaseReferenceCurrentTime = FirebaseDatabase.getInstance().getReference();
                            databaseReferenceCurrentTime.addListenerForSingleValueEvent(new WatchTimeListener(RewardVideoFragment.this, databaseReferenceCurrentTime));
                        } else {

                            Toast.makeText(getContext(), "ad loading.please wait", Toast.LENGTH_SHORT).show();

                            // A ready ad is shown directly. Otherwise a rewarded video is loaded:
                            // AdLoadListener shows it when it arrives, and VideoCompletionListener
                            // opens the win dialog when it finishes.
                            if (startAppAd.isReady()) {
                                startAppAd.showAd();
                            } else {
                                startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdLoadListener(RewardVideoFragment.this));
                                // The video listener is attached only when a load starts, not when
                                // an ad that is already ready is shown.
                                startAppAd.setVideoListener(new VideoCompletionListener(RewardVideoFragment.this));


                            }
                        }
                    }
                }else {

                ProgressDialog noConnectionDialog = new ProgressDialog(getContext());
                noConnectionDialog.setTitle("No connection");
                noConnectionDialog.setIcon(R.drawable.ic_baseline_signal_cellular_connected_no_internet_4_bar_24);
                noConnectionDialog.setMessage("Please turn on your internet or wifi connection");
                    noConnectionDialog.show();
                    // Pre-increment means the first two offline taps only show the dialog, and the
                    // third makes retryCount 3 and opens HomeActivity. The count is never reset
                    // within this fragment instance.
                    if (++ retryCount > 2){
                        startActivity(new Intent(getContext(), HomeActivity.class));

                    }
                }

            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the same listener object from the root reference stops updates to views that no
        // longer exist.
        FirebaseDatabase.getInstance().getReference().removeEventListener(watchCountListener);
    }

}
