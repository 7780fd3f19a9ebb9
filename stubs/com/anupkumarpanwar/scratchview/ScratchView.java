/*
 * Stand-in for the ScratchView widget (no registry here serves it): a view that covers what lies
 * under it in the layout with a plain grey cover, clears the cover where it is touched and moved
 * over, and tells its IRevealListener once when about half of the cover is cleared.
 */
package com.anupkumarpanwar.scratchview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ScratchView extends View {
    public interface IRevealListener {
        void onRevealed(ScratchView scratchView);
    }

    /** The cover is kept as GRID x GRID cells; a touch clears the cell under it and its neighbours. */
    private static final int GRID = 10;

    private final boolean[] cleared = new boolean[GRID * GRID];
    private int clearedCount;
    private boolean revealed;
    private final Paint coverPaint = new Paint();
    private IRevealListener revealListener;

    public ScratchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        coverPaint.setColor(Color.GRAY);
    }

    public void setRevealListener(IRevealListener listener) {
        revealListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / (float) GRID;
        float cellHeight = getHeight() / (float) GRID;
        for (int i = 0; i < cleared.length; i++) {
            if (!cleared[i]) {
                float left = (i % GRID) * cellWidth;
                float top = (i / GRID) * cellHeight;
                canvas.drawRect(left, top, left + cellWidth, top + cellHeight, coverPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
            return true;
        }
        for (int h = 0; h < event.getHistorySize(); h++) {
            scratch(event.getHistoricalX(h), event.getHistoricalY(h));
        }
        scratch(event.getX(), event.getY());
        invalidate();
        if (!revealed && clearedCount * 2 >= cleared.length) {
            revealed = true;
            if (revealListener != null) {
                revealListener.onRevealed(this);
            }
        }
        return true;
    }

    private void scratch(float x, float y) {
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int column = (int) (x * GRID / getWidth());
        int row = (int) (y * GRID / getHeight());
        for (int r = row - 1; r <= row + 1; r++) {
            for (int c = column - 1; c <= column + 1; c++) {
                if (r >= 0 && r < GRID && c >= 0 && c < GRID && !cleared[r * GRID + c]) {
                    cleared[r * GRID + c] = true;
                    clearedCount++;
                }
            }
        }
    }
}
