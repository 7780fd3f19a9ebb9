/*
 * Records, once per user, the day of the month on which the video limit was reached, under
 * AllWorkTime/RewardWatchTime/<userName>. It writes through the reference passed in by
 * RewardVideoFragment.
 */
package app.earn.screens;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.Calendar;

public class WatchTimeListener implements ValueEventListener {
    public final RewardVideoFragment fragment;
    public final DatabaseReference databaseReference;

    public WatchTimeListener(RewardVideoFragment fragment, DatabaseReference databaseReference) {
        this.fragment = fragment;
        this.databaseReference = databaseReference;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        // Only the day of the month is kept, for example 17 on the 17th, so month and year are not
        // stored. An existing value is never overwritten here.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        if(snapshot.child("AllWorkTime").child("RewardWatchTime").child(fragment.userName).getValue()==null){
            databaseReference.child("AllWorkTime").child("RewardWatchTime").child(fragment.userName).setValue(String.valueOf(today));
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {

    }
}
