/*
 * Records the day on which the user hit the scratch limit. It runs once, from ScratchFragment,
 * when a touch finds the limit reached.
 */
package app.earn.screens;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.Calendar;

public class ScratchTimeInitListener implements ValueEventListener {

    public final ScratchFragment fragment;
    public final DatabaseReference reference;

    public ScratchTimeInitListener(ScratchFragment fragment, DatabaseReference reference) {
        this.fragment = fragment;
        this.reference = reference;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        Calendar calendar = Calendar.getInstance();
        // Same year × 1000 + day-of-year encoding that ScratchDayResetListener compares against.
        int myDate = calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);

        // Writes only when no stamp exists. Repeated touches on the same day keep the first stamp,
        // and the value is stored as a string, which the reset listener parses back.
        if (dataSnapshot.child("AllWorkTime").child("ScratchTime").child(this.fragment.userName).getValue() == null) {
            reference.child("AllWorkTime").child("ScratchTime").child(this.fragment.userName).setValue(String.valueOf(myDate));
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
