/*
 * Clears a user's scratch day when the stored day stamp differs from today. ScratchFragment runs
 * it once when the screen opens. It removes both the ScratchTime stamp and the ScratchCount, so
 * the count starts again from zero for the new day.
 */
package app.earn.screens;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.Calendar;

public class ScratchDayResetListener implements ValueEventListener {

    public final ScratchFragment fragment;
    public final DatabaseReference reference;

    public ScratchDayResetListener(ScratchFragment fragment, DatabaseReference reference) {
        this.fragment = fragment;
        this.reference = reference;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

        Calendar calendar= Calendar.getInstance();
        // Encodes today as year × 1000 + day of year. Day 45 of year Y gives Y045, and because the
        // day never exceeds 366, each day maps to a different number.
        int myDate=calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);

        // With no stamp, nothing is cleared. The stamp is written only when the limit has been
        // hit, by ScratchTimeInitListener.
        if(dataSnapshot.child("AllWorkTime").child("ScratchTime").child(this.fragment.userName).getValue()!=null){

            int myTime=Integer.parseInt(dataSnapshot.child("AllWorkTime").child("ScratchTime").child(this.fragment.userName).getValue().toString());

            // Any difference between today and the stamp, earlier or later, counts as a new day.
            if(myDate>myTime || myDate<myTime){
                reference.child("AllWorkTime").child("ScratchTime").child(this.fragment.userName).removeValue();
                reference.child("AllWorkCount").child("ScratchCount").child(this.fragment.userName).removeValue();
            }

        }

    }
    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {

    }
}
