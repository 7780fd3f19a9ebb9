/*
 * Keeps the scratch screen's usage figures live. On every change under the database root, it
 * copies today's scratch count and the daily limit into the fragment's fields, dismisses the
 * loading dialog and shows "count/limit".
 */
package app.earn.screens;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * Registered by ScratchFragment with addValueEventListener and removed in its onDestroyView.
 */
public class ScratchCountListener implements ValueEventListener {

    public final ScratchFragment fragment;

    public ScratchCountListener(ScratchFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        // A missing count means no scratch has been recorded since the last reset, so the count is
        // "0". The value may be the string "1" or an integer, and toString covers both.
        if(dataSnapshot.child("AllWorkCount").child("ScratchCount").child(this.fragment.userName).getValue()==null){
            this.fragment.scratchCountToday="0";
        }else{
            this.fragment.scratchCountToday=dataSnapshot.child("AllWorkCount").child("ScratchCount").child(this.fragment.userName).getValue().toString();
        }

        // A missing limit becomes "0". The touch check in ScratchFragment then treats the limit as
        // reached, because 0 >= 0.
        if(dataSnapshot.child("AllWorkLimitSet").child("DailyScratchLimit").getValue()==null){
            this.fragment.dailyScratchLimit="0";
            // Both branches dismiss the loading dialog, so the first callback always unblocks the
            // screen.
            this.fragment.loadingDialog.dismiss();
        }else{
            this.fragment.dailyScratchLimit=dataSnapshot.child("AllWorkLimitSet").child("DailyScratchLimit").getValue().toString();
            this.fragment.loadingDialog.dismiss();
        }
        // Shows used cards against the limit; for example, 3 used of a limit of 10 reads "3/10".
        this.fragment.scratchLimitText.setText("Left Scratch Card : "+this.fragment.scratchCountToday+"/"+this.fragment.dailyScratchLimit);
    }
    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {

    }
}
