/*
 * Shows the user's point balance: each snapshot of the database root is read at
 * UserDetails/<user>/Amount, and its text is put into the activity's mainPointText. An absent
 * balance shows as "0", the same text ConfigInitListener stores for a new user.
 */
package app.earn.screens;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.solvezo.earnbitcoindaily.HomeActivity;

public class ConfigLoadListener implements ValueEventListener {
    public final HomeActivity homeActivity;

    public ConfigLoadListener(HomeActivity activity) {
        homeActivity = activity;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        Object amount = snapshot.child("UserDetails").child(homeActivity.userName).child("Amount").getValue();
        homeActivity.mainPointText.setText(amount == null ? "0" : amount.toString());
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
    }
}
