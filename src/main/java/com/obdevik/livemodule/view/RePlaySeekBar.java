package com.obdevik.livemodule.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * Seek bar that ignores touch until setCanSeek(true). It starts disabled, but progress can still
 * be set from code.
 */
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
            // Returning false leaves the touch unhandled, so the thumb does not move.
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
}
