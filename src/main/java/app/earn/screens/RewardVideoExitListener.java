/*
 * Dialog button handler for the reward video page: it starts a new HomeActivity from the fragment
 * and then finishes the activity hosting the fragment, so going back does not return to the video
 * page.
 */
package app.earn.screens;

import android.content.DialogInterface;
import android.content.Intent;

import com.solvezo.earnbitcoindaily.HomeActivity;

public class RewardVideoExitListener implements DialogInterface.OnClickListener {
    public final RewardVideoFragment fragment;

    public RewardVideoExitListener(RewardVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.startActivity(new Intent(fragment.getContext(), HomeActivity.class));
        fragment.getActivity().finish();
    }
}
