/*
 * Settles a spin once the wheel animation ends: the final angle gives the prize, a non-cancelable
 * dialog offers to add it, and a separate one-time read counts the spin for the day. Pressing Add
 * Point adds the prize to the stored balance, moves on to AdViewActivity with ActivityName
 * "SpinActivity" and finishes the current activity. The spin count is raised whether or not the
 * button is pressed, because its read is queued as soon as the dialog is shown.
 */
package app.earn.screens;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.animation.Animation;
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

public class SpinAnimationListener implements Animation.AnimationListener {

    public final SpinFragment fragment;
    /**
     * Prize of the last finished spin; the button callback reads this field when it runs, after
     * onAnimationEnd has set it.
     */
    public int wonPoints;

    public SpinAnimationListener(SpinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // the wheel has ten sectors of 36 degrees, worth 10 to 19 points
        wonPoints = 10 + (fragment.rotation % 360) / 36;
        fragment.spinText.setText("You`ve won \n" + wonPoints + " P");

        final ImageView imageView = new ImageView(fragment.getContext());
        imageView.setImageResource(R.drawable.ic_winner_dialouge);
        imageView.startAnimation(fragment.dialogAnimation);

        // Both database reads below start from this root reference.
        final DatabaseReference rootReference = FirebaseDatabase.getInstance().getReference();
        new AlertDialog.Builder(fragment.getContext())
                .setTitle("Congratulations!")
                .setView(imageView)
                .setMessage("You won " + wonPoints + " Point")
                .setCancelable(false)
                .setPositiveButton("Add Point", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Reads the stored balance once and writes back the sum; a missing balance
                        // becomes just the prize, and a stored one such as "0" or 40 must parse as
                        // an int.
                        rootReference.child("UserDetails").addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                Object amount = dataSnapshot.child(fragment.userName).child("Amount").getValue();
                                rootReference.child("UserDetails").child(fragment.userName).child("Amount")
                                        .setValue(amount == null ? wonPoints : Integer.parseInt(amount.toString()) + wonPoints);
                                // The ad screen starts only after the balance write is issued,
                                // inside the read callback.
                                Intent intent = new Intent(fragment.getContext(), AdViewActivity.class);
                                intent.putExtra("ActivityName", "SpinActivity");
                                fragment.startActivity(intent);
                                fragment.getActivity().finish();
                            }

                            @Override
                            public void onCancelled(@NonNull DatabaseError databaseError) {

                            }
                        });
                    }
                })
                .show();

        // Counts this spin under AllWorkCount/SpinCount/<user>, starting at 1 when no count
        // exists; a stored 3 becomes 4.
        rootReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                Object spinCount = dataSnapshot.child("AllWorkCount").child("SpinCount").child(fragment.userName).getValue();
                rootReference.child("AllWorkCount").child("SpinCount").child(fragment.userName)
                        .setValue(spinCount == null ? 1 : Integer.parseInt(spinCount.toString()) + 1);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }
}
