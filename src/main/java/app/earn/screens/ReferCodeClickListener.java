/*
 * Handles submission of a referral code on the login screen. After checking the input locally, it
 * confirms in Firebase that UserDetails/<code>/ReferCode exists. It then reads UserDetails once to
 * increment the referrer's TotalReferral and to credit referAmount to both the referrer's and the
 * current user's Amount. On success it swaps the form for the success layout and, after one
 * second, opens HomeActivity and finishes LoginActivity. The code entered is used directly as a
 * user key, and loginActivity.referAmount must already hold a numeric string.
 */
package app.earn.screens;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.solvezo.earnbitcoindaily.HomeActivity;
import com.solvezo.earnbitcoindaily.LoginActivity;

public class ReferCodeClickListener implements View.OnClickListener {
    public final LoginActivity loginActivity;
    public final EditText referInput;
    public final ProgressBar progressBar;
    public final Button submitButton;
    public final LinearLayout successLayout;
    public final LinearLayout formLayout;

    public ReferCodeClickListener(LoginActivity activity, EditText referIdText, ProgressBar progressBar, Button submitbutton, LinearLayout successMasasge, LinearLayout emailAndRefer) {
        loginActivity = activity;
        referInput = referIdText;
        this.progressBar = progressBar;
        submitButton = submitbutton;
        successLayout = successMasasge;
        formLayout = emailAndRefer;
    }

    @Override
    public void onClick(View v) {
        // user referal ID validation
        if(referInput.getText().toString().isEmpty()) {
            referInput.setError("Please input refer code");
            referInput.requestFocus();
            return;
        }



        // current user Can not use self refer code
        SharedPreferences userNamePrefs = loginActivity.getSharedPreferences("SaveUserName", Context.MODE_PRIVATE);
        // The current user's key comes from the SaveUserName preferences. If none was stored, the
        // fallback string "value not find" is what gets compared and used as the key.
        String userName = userNamePrefs.getString("UserName", "value not find");
         // Codes are user keys, so a code equal to the user's own key is rejected; for example,
         // user key u1 entering u1 stops here.
         if(referInput.getText().toString().equals(userName)) {
            referInput.setError("Please use your friend refer code");
            referInput.requestFocus();
            return;
        }
        // The button is disabled before the lookup so repeated taps cannot start several credit
        // passes. It is re-enabled only when the code is rejected.
        progressBar.setVisibility(View.VISIBLE);
        submitButton.setEnabled(false);

        // check refer code in database
       FirebaseDatabase.getInstance().getReference("UserDetails").child(referInput.getText().toString()).child("ReferCode").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // No ReferCode child means no user with that key, so the error is shown and the
                // form is reset for another try.
                if(snapshot.getValue() == null) {
                    referInput.setError("Please use valid refer code");
                    referInput.requestFocus();
                    progressBar.setVisibility(View.GONE);
                    submitButton.setEnabled(true);
                }
                else {

                    // The second read covers the whole UserDetails node, so the referrer's entry
                    // and the current user's entry come from one snapshot.
                    DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference("UserDetails");
                    databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            if (snapshot.child(referInput.getText().toString()).child("TotalReferral").getValue() == null) {
                                // The first referral is written as the string "1" and later ones
                                // as ints; parsing toString accepts both, so a stored "1" becomes
                                // 2.
                                databaseReference.child(referInput.getText().toString()).child("TotalReferral").setValue("1");
                            } else {
                                databaseReference.child(referInput.getText().toString()).child("TotalReferral").setValue(Integer.parseInt(snapshot.child(referInput.getText().toString()).child("TotalReferral").getValue().toString()) + 1);
                            }
                            if (snapshot.child(referInput.getText().toString()).child("Amount").getValue() == null) {
                                // A referrer without an Amount gets referAmount as the string
                                // itself. Otherwise the stored amount plus the parsed reward is
                                // written, for example 200 plus "50" writes 250.
                                databaseReference.child(referInput.getText().toString()).child("Amount").setValue(loginActivity.referAmount);
                            } else {
                                databaseReference.child(referInput.getText().toString()).child("Amount").setValue(Integer.parseInt(snapshot.child(referInput.getText().toString()).child("Amount").getValue().toString()) + Integer.parseInt(loginActivity.referAmount));
                            }
                            // The current user is credited by the same rule, so one accepted code
                            // adds referAmount to both accounts.
                            if (snapshot.child(userName).child("Amount").getValue() == null) {
                                databaseReference.child(userName).child("Amount").setValue(loginActivity.referAmount);
                            } else {
                                databaseReference.child(userName).child("Amount").setValue(Integer.parseInt(snapshot.child(userName).child("Amount").getValue().toString()) + Integer.parseInt(loginActivity.referAmount));
                                progressBar.setVisibility(View.GONE);

                            }

                            // The writes above are started without waiting for them to complete,
                            // so this message and the redirect follow as soon as they are issued.
                            Toast.makeText(loginActivity.getApplicationContext(), "Point successfully added your wallet", Toast.LENGTH_LONG).show();
                            successLayout.setVisibility(View.VISIBLE);
                            formLayout.setVisibility(View.GONE);


                            // One-second timer with empty ticks; it gives the success layout time
                            // to show before HomeActivity opens and LoginActivity finishes.
                            new CountDownTimer(1000, 100) {
                                @Override
                                public void onTick(long millisUntilFinished) {

                                }

                                @Override
                                public void onFinish() {
                                    loginActivity.startActivity(new Intent(loginActivity, HomeActivity.class));
                                    loginActivity.finish();
                                }
                            }.start();
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });

                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }
}
