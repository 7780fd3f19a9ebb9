/*
 * Hosts the scratch card. onCreateView picks a prize of 10 to 20 points and runs a one-shot
 * day-reset check. It attaches ScratchCountListener, which fills the count and limit fields and
 * dismisses the loading dialog. Each new touch stroke checks connectivity and the daily limit.
 * When the limit is reached, it shows an exit dialog and stamps the day through
 * ScratchTimeInitListener. Revealing the card hands off to ScratchRevealListener and
 * WinCountDownTimer, which record the scratch and credit the points.
 */
package app.earn.screens;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.anupkumarpanwar.scratchview.ScratchView;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.solvezo.earnbitcoindaily.HomeActivity;
import com.solvezo.earnbitcoindaily.R;

import java.util.Random;

public class ScratchFragment extends Fragment {


    /**
     * wonPoints is read later by WinCountDownTimer for the dialog and the credit.
     * failedConnectionCount counts offline touches while this fragment instance lives.
     */
    public int wonPoints,failedConnectionCount;

    public TextView winText;
    public TextView scratchLimitText;
    public ScratchView scratchView;
    public ScratchCountListener scratchCountListener;

    public ProgressDialog loadingDialog;

    /**
     * Filled as strings by ScratchCountListener and parsed as integers in the touch handler.
     */
    public String dailyScratchLimit,scratchCountToday;
    public String userName;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view =inflater.inflate(R.layout.fragment_scratch, container, false);
        winText=view.findViewById(R.id.WinTextId);
        scratchLimitText=view.findViewById(R.id.ScratchLimitSeeTextId);
        this.scratchView =view.findViewById(R.id.ScratchitemId);


        //  Progress dialog
        loadingDialog= new ProgressDialog(getContext());
        // Non-cancelable, so the card cannot be touched until ScratchCountListener has set the
        // count and limit and dismissed it.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        loadingDialog.setContentView(R.layout.progress_duialouger);
        loadingDialog.getWindow().setBackgroundDrawable(null);
        //  Progress dialog

        Random random= new Random();
        // nextInt(11) yields 0–10, so the prize is always 10–20 points, fixed before scratching.
        wonPoints =random.nextInt(11) + 10;

        winText.setText("You`ve won \n"+wonPoints+" P");

        SharedPreferences sharedPreferences= getActivity().getSharedPreferences("SaveUserName",Context.MODE_PRIVATE);
        userName=sharedPreferences.getString("UserName","value not find");

        final DatabaseReference rootReference= FirebaseDatabase.getInstance().getReference();
        // Runs once, before the live count listener. A reset it triggers removes the old count,
        // and the live listener then reports "0".
        rootReference.addListenerForSingleValueEvent(new ScratchDayResetListener(this, rootReference));

        FirebaseDatabase allDataBase = FirebaseDatabase.getInstance();
        DatabaseReference rootDatabaseReference = allDataBase.getReference();

        scratchCountListener = new ScratchCountListener(this);
        // Stays attached until onDestroyView removes it.
        rootDatabaseReference.addValueEventListener(scratchCountListener);

        this.scratchView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // the checks run once for each stroke, not again for each move of it
                if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
                    // Returning false leaves every event, this down event included, to the
                    // ScratchView's own touch handling, so scratching itself is not blocked here.
                    return false;
                }
                /////    Check Internet connection //////
                ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

                // A connected network whose type is neither Wi-Fi nor mobile falls through with no
                // message and no limit check.
                if (networkInfo!=null){
                    if(networkInfo.getType()==ConnectivityManager.TYPE_WIFI ||
                            networkInfo.getType()==ConnectivityManager.TYPE_MOBILE){

                        // Limit reached, for example 10 used of 10: the card stays scratchable
                        // underneath, but the dialog cannot be cancelled and its button leaves
                        // through ScratchExitListener.
                        if(Integer.parseInt(scratchCountToday) >= Integer.parseInt(dailyScratchLimit)) {

                            final ImageView imageView = new ImageView(getContext());
                            imageView.setImageResource(R.drawable.ic_stress);

                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

                            builder
                                    .setTitle("So Sad!")
                                    .setIcon(R.drawable.ic_sad)
                                    .setView(imageView)
                                    .setMessage("Your today scratch complete.Please try again tomorrow")
                                    .setCancelable(false)
                                    .setPositiveButton("Accpet", new ScratchExitListener(ScratchFragment.this))
                                    .show();

                            FirebaseDatabase allDataBase = FirebaseDatabase.getInstance();
                            DatabaseReference rootDatabaseReference = allDataBase.getReference();

                            // Stamps today's day only if no stamp exists. On a later day,
                            // ScratchDayResetListener sees the difference and clears the count.
                            rootDatabaseReference.addListenerForSingleValueEvent(new ScratchTimeInitListener(ScratchFragment.this, rootDatabaseReference));
                        }
                    }
                }else{
                    ProgressDialog progressDialog = new ProgressDialog(getContext());
                    progressDialog.setTitle("No connection");
                    progressDialog.setIcon(R.drawable.ic_baseline_signal_cellular_connected_no_internet_4_bar_24);
                    progressDialog.setMessage("Please turn on your internet or wifi connection");
                    progressDialog.show();
                    // Each offline touch shows another dialog and adds one. The seventh one (count
                    // 7 > 6) starts HomeActivity.
                    failedConnectionCount=failedConnectionCount+1;

                    if(failedConnectionCount>6){
                        startActivity(new Intent(getContext(), HomeActivity.class));
                    }
                }
                return false;
            }
        });

        // Reached once the library reports the card revealed. The prize is credited from there,
        // not from the touch handler.
        this.scratchView.setRevealListener(new ScratchRevealListener(this));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the count listener so it no longer writes to this fragment's views.
        FirebaseDatabase.getInstance().getReference().removeEventListener(scratchCountListener);
    }
}
