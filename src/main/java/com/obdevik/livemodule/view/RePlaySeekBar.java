/*
 * A seek bar that ignores touches unless seeking has been enabled, and that draws a yellow dot on
 * the track for each stored mark. setNode replaces all marks and forces a redraw. onDraw first
 * paints the normal bar, then maps each mark from the progress range onto the padded track width.
 */
package com.obdevik.livemodule.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

import java.util.ArrayList;
import java.util.List;

public class RePlaySeekBar extends AppCompatSeekBar {

    /**
     * 控制是否可以拖动
     */
    private boolean isCanSeek = false;

    public RePlaySeekBar(Context context) {
        super(context);
    }

    public RePlaySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RePlaySeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isCanSeek) {
            return super.onTouchEvent(event);
        } else {
            // Returning false declines the whole gesture, so taps and drags neither move the thumb
            // nor change progress.
            return false;
        }
    }

    public int getMaxProgress() {
        return getMax();
    }

    public boolean isCanSeek() {
        return isCanSeek;
    }

    public void setCanSeek(boolean canSeek) {
        isCanSeek = canSeek;
    }

    /** Positions (same unit as the progress) of the user's marks, drawn as dots on the track. */
    private final List<Integer> nodes = new ArrayList<>();
    private final Paint nodePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void setNode(List<Integer> nodeList) {
        // The marks are copied, so later edits to the caller's list do not show until setNode is
        // called again; a null list clears all marks.
        nodes.clear();
        if (nodeList != null) {
            nodes.addAll(nodeList);
        }
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Draws no marks when the range is empty or there is no room, which also avoids dividing
        // by a zero max.
        if (getMax() <= 0 || width <= 0) {
            return;
        }
        nodePaint.setColor(Color.YELLOW);
        for (int node : nodes) {
            // Marks above max are clamped to the right end; e.g. max 100, width 200, left padding
            // 10 and node 25 give x = 10 + 200*25/100 = 60.
            float x = getPaddingLeft() + width * Math.min(node, getMax()) / (float) getMax();
            canvas.drawCircle(x, getHeight() / 2f, 4, nodePaint);
        }
    }
}
