/*
 * A RelativeLayout that reports touches passing through it to an optional UnderScreenListener,
 * while leaving touch handling to RelativeLayout's default behaviour.
 */
package com.obdevik.living.bjylive;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 重写RelativeLayout
 */

public class BJYLiveRelativeLayout extends RelativeLayout {

    private UnderScreenListener underScreenListener;

    public BJYLiveRelativeLayout(Context context) {
        super(context);
    }

    public BJYLiveRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BJYLiveRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setUnderScreenListener(UnderScreenListener underScreenListener) {
        this.underScreenListener = underScreenListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Runs for each event that reaches onInterceptTouchEvent, which can be several per
        // gesture, so the listener may fire more than once per tap. The default result is
        // returned, so interception is unchanged.
        if (underScreenListener != null)
            underScreenListener.onClickUnderScreen();
        return super.onInterceptTouchEvent(ev);
    }

    public interface UnderScreenListener {
        void onClickUnderScreen();
    }
}
