/*
 * Dialog button handler that leaves the scratch screen: it opens HomeActivity and finishes the
 * fragment's current activity, so back does not return here.
 */
package app.earn.screens;

import android.content.DialogInterface;
import android.content.Intent;

import com.solvezo.earnbitcoindaily.HomeActivity;

public class ScratchExitListener implements DialogInterface.OnClickListener {
    public final ScratchFragment fragment;

    public ScratchExitListener(ScratchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, int i) {
        fragment.startActivity(new Intent(fragment.getContext(), HomeActivity.class));
        fragment.getActivity().finish();
    }
}
