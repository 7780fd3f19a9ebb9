/*
 * Fills RedeemFragment's wallet views from a root snapshot: the user's GmailId, the point balance
 * and its dollar and rupee values. A missing GmailId shows the text "null", and a missing Amount
 * sets every balance view to zero. wallet.userName and the text views must be set before the
 * snapshot arrives.
 */
package app.earn.screens;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class UserDetailsListener implements ValueEventListener {
    public final RedeemFragment wallet;

    public UserDetailsListener(RedeemFragment redeemFragment) {
        wallet = redeemFragment;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        if (snapshot.child("UserDetails").child(wallet.userName).child("GmailId").getValue() == null) {
            wallet.gmailText.setText("null");
        } else {
            wallet.gmailText.setText(snapshot.child("UserDetails").child(wallet.userName).child("GmailId").getValue().toString());
        }

        //dollar or rupee set values

        if (snapshot.child("UserDetails").child(wallet.userName).child("Amount").getValue() == null) {

            wallet.mainPoints.setText("0");
            wallet.homePointsText.setText("0");
            wallet.dollarTotal.setText("$ 0");
            wallet.rupeeTotal.setText("\u20B9 0");


        } else {

            wallet.mainPoints.setText(snapshot.child("UserDetails").child(wallet.userName).child("Amount").getValue().toString());

            String myAmunt = snapshot.child("UserDetails").child(wallet.userName).child("Amount").getValue().toString();
            wallet.homePointsText.setText(myAmunt);

            // Each point is worth 0.001 dollars and each dollar 73.52 rupees, so 1500 points give
            // 1.50 dollars and 110.28 rupees.
            double dollerDouble = Integer.parseInt(myAmunt.toString()) * 0.001;
            double standardValue = 73.52;
            double rupiaValue = dollerDouble * standardValue;

            // %.2f formats with the default locale, so the decimal separator can differ between
            // devices.
            wallet.rupeeTotal.setText("\u20B9 " + String.format("%.2f", rupiaValue) + " ");
            wallet.dollarTotal.setText("$ " + String.format("%.2f", dollerDouble) + " ");
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
    }
}
