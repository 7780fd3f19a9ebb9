/*
 * Creates a missing point balance: when UserDetails/<user>/Amount is absent from the snapshot, it
 * writes the string "0" there, and otherwise leaves the stored value alone. The snapshot must be
 * of the database root, since the path starts at its UserDetails child and the user key is the
 * activity's userName.
 */
package app.earn.screens;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.solvezo.earnbitcoindaily.HomeActivity;

public class ConfigInitListener implements ValueEventListener {
    public final HomeActivity homeActivity;

    public ConfigInitListener(HomeActivity activity) {
        homeActivity = activity;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        if (snapshot.child("UserDetails").child(homeActivity.userName).child("Amount").getValue() == null) {
            FirebaseDatabase.getInstance().getReference().child("UserDetails").child(homeActivity.userName).child("Amount").setValue("0");
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
    }
}
