/*
 * Runs one second after the scratch card is revealed. It shows a non-cancelable win dialog and, at
 * the same time, adds one to the user's scratch count. The dialog's "Add Point" button reads the
 * user's Amount once, writes it back with the prize added, then opens AdViewActivity and finishes
 * the current activity. The fragment, and with it userName and wonPoints, is reached through the
 * reveal listener that created this timer.
 */
package app.earn.screens;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.solvezo.earnbitcoindaily.AdViewActivity;
import com.solvezo.earnbitcoindaily.R;

public class WinCountDownTimer extends CountDownTimer {

    /**
     * The only route to the fragment's userName, wonPoints and context.
     */
    public final ScratchRevealListener revealListener;

    public WinCountDownTimer(ScratchRevealListener revealListener, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.revealListener = revealListener;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // Uses the fragment's context, so the fragment must still be attached when the second
        // elapses.
        final ImageView imageView = new ImageView(this.revealListener.fragment.getContext());
        imageView.setImageResource(R.drawable.ic_winner_dialouge);

        AlertDialog.Builder builder = new AlertDialog.Builder(this.revealListener.fragment.getContext());

        builder
                .setTitle("Congratulations!")
                .setView(imageView)
                .setMessage("You won " + this.revealListener.fragment.wonPoints + " Point")
                .setCancelable(false)
                .setPositiveButton("Add Point", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        FirebaseDatabase allDataBase = FirebaseDatabase.getInstance();
                        DatabaseReference rootDatabaseReference = allDataBase.getReference();
                        // Reads only the UserDetails subtree, once, then writes the new Amount
                        // from that read.
                        rootDatabaseReference.child("UserDetails").addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                                // With no Amount yet, the prize becomes the balance; with Amount
                                // 50 and a prize of 15, the else branch writes 65.
                                if (dataSnapshot.child(WinCountDownTimer.this.revealListener.fragment.userName).child("Amount").getValue() == null) {
                                    rootDatabaseReference.child("UserDetails").child(WinCountDownTimer.this.revealListener.fragment.userName).child("Amount").setValue(WinCountDownTimer.this.revealListener.fragment.wonPoints);
                                    Intent intent = new Intent(WinCountDownTimer.this.revealListener.fragment.getContext(), AdViewActivity.class);
                                    // Tells AdViewActivity that the user came from the scratch
                                    // flow.
                                    intent.putExtra("ActivityName", "ScratchActivity");
                                    WinCountDownTimer.this.revealListener.fragment.startActivity(intent);
                                    // Finishing the host activity means back does not return to
                                    // the revealed card.
                                    WinCountDownTimer.this.revealListener.fragment.getActivity().finish();
                                } else {
                                    rootDatabaseReference.child("UserDetails").child(WinCountDownTimer.this.revealListener.fragment.userName).child("Amount")
                                            .setValue(Integer.parseInt(dataSnapshot.child(WinCountDownTimer.this.revealListener.fragment.userName).child("Amount").getValue().toString()) + WinCountDownTimer.this.revealListener.fragment.wonPoints);
                                    Intent intent = new Intent(WinCountDownTimer.this.revealListener.fragment.getContext(), AdViewActivity.class);
                                    intent.putExtra("ActivityName", "ScratchActivity");
                                    WinCountDownTimer.this.revealListener.fragment.startActivity(intent);
                                    WinCountDownTimer.this.revealListener.fragment.getActivity().finish();
                                }

                            }
                            @Override
                            public void onCancelled(@NonNull DatabaseError databaseError) {

                            }
                        });
                    }
                })
                .show();
        // Runs as soon as the dialog is shown, not when the button is pressed, so the scratch is
        // counted even before the points are added.
        final DatabaseReference rootReference = FirebaseDatabase.getInstance().getReference();

        rootReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.child("AllWorkCount").child("ScratchCount").child(WinCountDownTimer.this.revealListener.fragment.userName).getValue() == null) {
                    // The first scratch of a day is stored as the string "1"; later ones are
                    // stored as integers.
                    rootReference.child("AllWorkCount").child("ScratchCount").child(WinCountDownTimer.this.revealListener.fragment.userName).setValue("1");
                } else {
                    // Parses the stored count, whether string or integer, and adds one, so "3"
                    // becomes 4. The live ScratchCountListener then shows the new count.
                    rootReference.child("AllWorkCount").child("ScratchCount").child(WinCountDownTimer.this.revealListener.fragment.userName).
                            setValue(Integer.parseInt(dataSnapshot.child("AllWorkCount").child("ScratchCount").child(WinCountDownTimer.this.revealListener.fragment.userName).getValue().toString())
                                    + 1);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }
}
