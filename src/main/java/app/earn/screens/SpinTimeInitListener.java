/*
 * Records the day on which the user hit the spin limit. It runs once, from SpinFragment's click
 * handler, when the limit is reached.
 */
package app.earn.screens;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.Calendar;

public class SpinTimeInitListener implements ValueEventListener {

    public final SpinFragment fragment;
    public final DatabaseReference reference;

    public SpinTimeInitListener(SpinFragment fragment, DatabaseReference reference) {
        this.fragment = fragment;
        this.reference = reference;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        Calendar calendar = Calendar.getInstance();
        // year × 1000 + day of year, so each calendar day gives its own integer; day 45 of year Y
        // is Y045.
        int date = calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);

        // Writes only when no stamp exists, so a later press on the same day keeps the first
        // stamp. The value is saved as a string.
        if (dataSnapshot.child("AllWorkTime").child("SpinTime").child(this.fragment.userName).getValue() == null) {
            reference.child("AllWorkTime").child("SpinTime").child(this.fragment.userName).setValue(String.valueOf(date));
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }

}
