/*
 * Loads the spin figures for SpinFragment from a snapshot of the database root: today's spin count
 * under AllWorkCount/SpinCount/<user> and the daily limit under AllWorkLimitSet/DailySpinLimit.
 * Both are kept on the fragment as text, with "0" for an absent value, before the loading dialog
 * is dismissed and the two labels are filled.
 */
package app.earn.screens;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class SpinCountListener implements ValueEventListener {

    public final SpinFragment fragment;

    public SpinCountListener(SpinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        Object spinCount = dataSnapshot.child("AllWorkCount").child("SpinCount").child(this.fragment.userName).getValue();
        Object spinLimit = dataSnapshot.child("AllWorkLimitSet").child("DailySpinLimit").getValue();
        this.fragment.spinCountToday = spinCount == null ? "0" : spinCount.toString();
        this.fragment.dailySpinLimit = spinLimit == null ? "0" : spinLimit.toString();
        this.fragment.loadingDialog.dismiss();
        this.fragment.completeSpinText.setText(this.fragment.spinCountToday);
        this.fragment.maxSpinText.setText(this.fragment.dailySpinLimit);
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {

    }
}
