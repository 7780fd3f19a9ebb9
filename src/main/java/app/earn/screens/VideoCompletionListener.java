/*
 * Opens RewardVideoFragment's win dialog, which also counts the view, when the StartApp rewarded
 * video reports completion.
 */
package app.earn.screens;

import com.startapp.sdk.adsbase.VideoListener;

public class VideoCompletionListener implements VideoListener {
    public final RewardVideoFragment fragment;

    public VideoCompletionListener(RewardVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVideoCompleted() {
        RewardVideoFragment.showWinDialog(fragment);
    }
}
