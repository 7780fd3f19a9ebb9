/*
 * Starts a new day of spins: it compares the spin time stored for the user with today's day number
 * and, when they differ, removes both that time and the spin count through the given reference.
 * The reference must point at the database root, like the snapshot, since both paths start at
 * AllWorkTime or AllWorkCount.
 */
package app.earn.screens;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.Calendar;

public class SpinDayResetListener implements ValueEventListener {

    public final SpinFragment fragment;
    public final DatabaseReference reference;

    public SpinDayResetListener(SpinFragment fragment, DatabaseReference reference) {
        this.fragment = fragment;
        this.reference = reference;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        Calendar calendar = Calendar.getInstance();
        // Day 45 of a year gives year * 1000 + 45; the day of the year is at most 366, so each day
        // of each year has its own number.
        int myDate = calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
        Object spinTime = dataSnapshot.child("AllWorkTime").child("SpinTime").child(this.fragment.userName).getValue();

        // a spin time of another day starts the count again
        if (spinTime != null && Integer.parseInt(spinTime.toString()) != myDate) {
            reference.child("AllWorkTime").child("SpinTime").child(this.fragment.userName).removeValue();
            reference.child("AllWorkCount").child("SpinCount").child(this.fragment.userName).removeValue();
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {

    }
}
