/*
 * Bridges the scratch card's reveal event to a one-second CountDownTimer. The win dialog and the
 * database updates then run in WinCountDownTimer.onFinish.
 */
package app.earn.screens;

import com.anupkumarpanwar.scratchview.ScratchView;

public class ScratchRevealListener implements ScratchView.IRevealListener {

    public final ScratchFragment fragment;

    public ScratchRevealListener(ScratchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRevealed(ScratchView scratchView) {
        // 1000 ms total with 500 ms ticks. onTick does nothing, so this is a one-second delay
        // before onFinish.
        new WinCountDownTimer(this, 1000, 500).start();
    }
}
