/*
 * Handles the Add Point button of the win dialog by adding the fragment's rewardPoints to the
 * user's Amount under UserDetails in Firebase, then leaving the screen. It reads the whole
 * UserDetails node once and writes either the points alone or the stored amount plus the points.
 * In both cases it starts AdViewActivity with ActivityName set to RewardWatchActivity, finishes
 * the host activity and applies a slide transition.
 */
package app.earn.screens;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.solvezo.earnbitcoindaily.AdViewActivity;
import com.solvezo.earnbitcoindaily.R;

public class AddPointDialogListener implements DialogInterface.OnClickListener {
    public final RewardVideoFragment fragment;

    public AddPointDialogListener(RewardVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DatabaseReference pointAdd = FirebaseDatabase.getInstance().getReference("UserDetails");
        pointAdd.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // A missing Amount means no balance yet, so the reward becomes the starting value;
                // for example, a 15-point reward is written as 15.
                if (snapshot.child(fragment.userName).child("Amount").getValue() == null) {
                    pointAdd.child(fragment.userName).child("Amount").setValue(fragment.rewardPoints);
                    Intent intent = new Intent(fragment.getContext(), AdViewActivity.class);
                    intent.putExtra("ActivityName","RewardWatchActivity");
                    fragment.startActivity(intent);
                    fragment.getActivity().finish();
                    // The transition is set right after startActivity and finish, so the slide
                    // animation applies to the switch into AdViewActivity.
                    fragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                } else {
                    // The stored Amount is read through toString and parsed as an int, so a stored
                    // 120 plus a 15-point reward writes 135.
                    pointAdd.child(fragment.userName).child("Amount").setValue((Integer.parseInt(snapshot.child(fragment.userName).child("Amount").getValue().toString())) + fragment.rewardPoints);
                    Intent intent = new Intent(fragment.getContext(), AdViewActivity.class);
                    intent.putExtra("ActivityName","RewardWatchActivity");
                    fragment.startActivity(intent);
                    fragment.getActivity().finish();
                    fragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }

            }
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

    }
}
