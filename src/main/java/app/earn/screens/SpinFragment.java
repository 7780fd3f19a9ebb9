/*
 * Hosts the spin wheel. onCreateView runs a one-shot day-reset check, attaches SpinCountListener
 * for the spin count and limit, and wires the spin button. The button's touch events only animate
 * it. Its click first compares the count with the daily limit: when the limit is reached, it shows
 * a dialog and stamps the day through SpinTimeInitListener. Otherwise, when online, it starts a
 * long decelerating rotation whose end is handled by SpinAnimationListener.
 */
package app.earn.screens;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.solvezo.earnbitcoindaily.R;

import java.util.Random;

public class SpinFragment extends Fragment {

    public Random random;
    /**
     * rotation is the end angle of the last spin in degrees. lastRotation is that angle reduced
     * mod 360 and used as the next start.
     */
    public int rotation=0,lastRotation=0;

    public ImageView spinImage;
    public TextView spinText,maxSpinText,completeSpinText;
    public Button spinButton;

    public Animation scrollUpAnimation, scrollDownAnimation , buttonAnimation, dialogAnimation;

    public ProgressDialog loadingDialog;

    /**
     * String count and limit, parsed as integers when the spin button is clicked.
     */
    public String dailySpinLimit,spinCountToday;
    public String userName;
    public SpinCountListener spinCountListener;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View spinView =inflater.inflate(R.layout.fragment_spin, container, false);

        dialogAnimation= AnimationUtils.loadAnimation(getContext(),R.anim.dialouge_animaton);

        // Spin Button Animation Start

        scrollUpAnimation= AnimationUtils.loadAnimation(getContext(),R.anim.scrole_up);
        scrollDownAnimation= AnimationUtils.loadAnimation(getContext(),R.anim.scrole_down);

        // Spin Button Animation End

        spinButton=spinView.findViewById(R.id.SpinButtonId);
        spinImage=spinView.findViewById(R.id.SpinImageId);
        spinText=spinView.findViewById(R.id.TextIdSpintext);
        completeSpinText=spinView.findViewById(R.id.CompleteSpin);
        maxSpinText=spinView.findViewById(R.id.MaxSpin);

        //  Progress dialog

        loadingDialog= new ProgressDialog(getActivity());
        // Non-cancelable, so the button cannot be used while the loading dialog is up.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        loadingDialog.setContentView(R.layout.progress_duialouger);
        loadingDialog.getWindow().setBackgroundDrawable(null);

        buttonAnimation= AnimationUtils.loadAnimation(getContext(),R.anim.animation);

        //  Progress dialog

        SharedPreferences sharedPreferences= getActivity().getSharedPreferences("SaveUserName",Context.MODE_PRIVATE);
        userName=sharedPreferences.getString("UserName","value not find");

        FirebaseDatabase database= FirebaseDatabase.getInstance();
        final DatabaseReference rootReference= database.getReference();
        // One-shot check run before the live count listener is attached.
        rootReference.addListenerForSingleValueEvent(new SpinDayResetListener(this, rootReference));

        final FirebaseDatabase allDataBase = FirebaseDatabase.getInstance();
        final DatabaseReference rootDatabaseReference = allDataBase.getReference();

        spinCountListener = new SpinCountListener(this);
        // Held in a field so onDestroyView can remove this exact instance.
        rootDatabaseReference.addValueEventListener(spinCountListener);

        spinButton.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Down plays the raise animation and up plays the lower one. Returning false lets
                // the click listener below still fire.
                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    spinButton.startAnimation(scrollUpAnimation);
                }
                else if(motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    spinButton.startAnimation(scrollDownAnimation);
                }
                return false;
            }
        });


        spinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The limit is checked before connectivity, so an offline user at the limit still
                // sees the limit dialog.
                if(Integer.parseInt(spinCountToday) >= Integer.parseInt(dailySpinLimit)) {
                    final ImageView imageView = new ImageView(getActivity());
                    imageView.setImageResource(R.drawable.ic_stress);

                    imageView.startAnimation(dialogAnimation);

                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                    // SpinDialogClickListener does nothing, so the button simply closes the dialog
                    // and the user stays on this screen.
                    builder
                            .setTitle("So Sad!")
                            .setIcon(R.drawable.ic_sad)
                            .setView(imageView)
                            .setMessage("Your today Spin complete.Please try again tomorrow")
                            .setCancelable(false)
                            .setPositiveButton("Accpet", new SpinDialogClickListener(SpinFragment.this))
                            .show();

                    final FirebaseDatabase database = FirebaseDatabase.getInstance();
                    final DatabaseReference reference = database.getReference();

                    // Writes today's SpinTime stamp only if none exists yet.
                    reference.addListenerForSingleValueEvent(new SpinTimeInitListener(SpinFragment.this, reference));
                }else {
                    /////    Check Internet connection //////
                    ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

                    if (networkInfo != null) {
                        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI ||
                                networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {

                            random =new Random();
                            // Starting from the previous end angle mod 360 continues from where
                            // the wheel visibly rests; a previous end of 1000° starts the next
                            // spin at 280°.
                            lastRotation=rotation%360;
                            // 720 plus 0–9599 gives an end angle of 720–10319°, so every spin
                            // makes at least two full turns.
                            rotation=720+random.nextInt(9600);

                            // Both pivots at 0.5 of the image's own size rotate it about its
                            // centre.
                            RotateAnimation animation = new RotateAnimation(lastRotation,rotation, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF, 0.5f);

                            animation.setDuration(9600);
                            // Keeps the wheel at its final angle after the 9.6-second animation
                            // instead of snapping back.
                            animation.setFillAfter(true);
                            animation.setInterpolator(new DecelerateInterpolator());

                            // The outcome is handled when the animation ends, by
                            // SpinAnimationListener.
                            animation.setAnimationListener(new SpinAnimationListener(SpinFragment.this));

                            spinImage.startAnimation(animation);
                        }
                    }else{
                        // Shown only when there is no active network. A non-Wi-Fi, non-mobile
                        // network gives no spin and no message.
                        ProgressDialog progressDialog = new ProgressDialog(getActivity());
                        progressDialog.setTitle("No connection");
                        progressDialog.setIcon(R.drawable.ic_baseline_signal_cellular_connected_no_internet_4_bar_24);
                        progressDialog.setMessage("Please turn on your internet or wifi connection");
                        progressDialog.show();
                    }
                }
            }
        });
        return spinView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the count listener when the view is destroyed.
        FirebaseDatabase.getInstance().getReference().removeEventListener(spinCountListener);
    }

}
