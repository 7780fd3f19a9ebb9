/*
 * Reads the referral reward from AllWorkAmountSet/ReferAmount in a Firebase snapshot and stores it
 * as a string in LoginActivity.referAmount. ReferCodeClickListener later parses that string as an
 * int when it credits a referral.
 */
package app.earn.screens;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.solvezo.earnbitcoindaily.LoginActivity;

public class ReferAmountListener implements ValueEventListener {
    public final LoginActivity loginActivity;

    public ReferAmountListener(LoginActivity activity) {
        loginActivity = activity;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        if(snapshot.child("AllWorkAmountSet").child("ReferAmount").getValue() != null) {
            loginActivity.referAmount = snapshot.child("AllWorkAmountSet").child("ReferAmount").getValue().toString();
        }
        else {
            // A missing value falls back to "0", so crediting still parses and adds nothing. On
            // cancellation referAmount keeps whatever value it had.
            loginActivity.referAmount = "0";
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
    }
}
