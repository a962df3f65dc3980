/*
 * Lets the user drag the layout, with both touch paths sharing the down position and start
 * coordinates. onInterceptTouchEvent records them on down and takes the gesture from the children
 * once movement passes the touch slop. onTouchEvent then moves the view by the finger's raw screen
 * offset, clamped inside the parent, and on release animates x to 0 or to the parent's right edge.
 * A gesture that never passes the slop ends in performClick on up, while a cancel only resets the
 * state.
 */
package com.ixnotix.commonui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Floating button container the user can drag around its parent. On release it slides to the
 * nearer side edge. A touch that does not move past the touch slop stays a click for the
 * children.
 */
public class IQHFloatActionLayout extends FrameLayout {
    /**
     * The distance in pixels a finger may drift before the gesture counts as a drag;
     * ViewConfiguration scales it for the screen.
     */
    private final int touchSlop;
    /**
     * Raw screen coordinates are used because the view itself moves; coordinates relative to the
     * view would shift along with it.
     */
    private float downRawX;
    private float downRawY;
    private float startX;
    private float startY;
    private boolean dragging;

    public IQHFloatActionLayout(Context context) {
        this(context, null);
    }

    public IQHFloatActionLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IQHFloatActionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = getX();
                startY = getY();
                // Reset here so each gesture starts as a possible click.
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getRawX() - downRawX) > touchSlop || Math.abs(event.getRawY() - downRawY) > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        // Returning true sends the rest of the gesture to onTouchEvent, and the child that had it
        // receives a cancel.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View parent = (View) getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = getX();
                startY = getY();
                // Returning true on down keeps the following moves coming here when no child took
                // the down.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getRawX() - downRawX) > touchSlop || Math.abs(event.getRawY() - downRawY) > touchSlop) {
                    dragging = true;
                }
                if (dragging && parent != null) {
                    // If the view started at x 100 and the finger moved from raw 300 to raw 350, x
                    // becomes 150. It is then clamped to the range 0 to parent width minus own
                    // width.
                    float x = startX + event.getRawX() - downRawX;
                    float y = startY + event.getRawY() - downRawY;
                    setX(Math.max(0, Math.min(x, parent.getWidth() - getWidth())));
                    setY(Math.max(0, Math.min(y, parent.getHeight() - getHeight())));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging && parent != null) {
                    // Compares the view's centre with the parent's centre. In a 1080px parent, a
                    // 200px view at x 300 has its centre at 400 < 540, so it snaps to 0; at x 500
                    // its centre is 600, so it snaps to 880.
                    float targetX = getX() + getWidth() / 2f < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
                    animate().x(targetX).setDuration(200).start();
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                // Cleared here because the intercept path resets it only on the next down.
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
