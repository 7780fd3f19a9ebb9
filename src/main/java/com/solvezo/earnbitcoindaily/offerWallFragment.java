/*
 * Shows the offer wall page by inflating fragment_offer_wall without attaching it, which leaves
 * that step to the fragment manager.
 */
package com.solvezo.earnbitcoindaily;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public class offerWallFragment extends Fragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_offer_wall, container, false);
    }
}
