/*
 * Shows the survey page by inflating fragment_survey without attaching it to the container, since
 * the fragment manager adds the view itself.
 */
package app.earn.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.solvezo.earnbitcoindaily.R;

public class SurveyFragment extends Fragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_survey, container, false);
    }
}
