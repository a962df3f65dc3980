/*
 * A RelativeLayout whose onInterceptTouchEvent returns a settable flag, so the layout itself can
 * take touches before its children see them.
 */
package com.obdevik.living.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class DragFrameLayout extends RelativeLayout {
    private boolean interceptTouchEvent;


    public DragFrameLayout(Context context) {
        super(context);
    }

    public DragFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setInterceptTouchEvent(boolean interceptTouchEvent) {
        this.interceptTouchEvent = interceptTouchEvent;
    }

    /**
     * While the flag is true, every gesture goes to this layout's own touch handling and children
     * get none of it; false, the default, leaves normal dispatch.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return interceptTouchEvent;
    }

}
