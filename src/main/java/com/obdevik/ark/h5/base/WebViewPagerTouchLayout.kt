/*
 * Lets a view inside a horizontal ViewPager2 share swipes with the pager. On each touch-down it
 * checks the ancestors for a horizontal ViewPager2. While such a gesture is tracked, moves lock a
 * direction once they pass the touch slop, and the layout keeps telling its parent not to
 * intercept unless the direction is horizontal. Child requests to change that flag are overridden
 * while tracking, and all state resets when the gesture ends.
 */
package com.obdevik.ark.h5.base

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewParent
import android.widget.FrameLayout

import androidx.viewpager2.widget.ViewPager2

import kotlin.math.abs

/**
 * 位于横向 ViewPager2 中时，按手势方向决定是否允许父布局拦截触摸事件
 */
class WebViewPagerTouchLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var startX = 0f
    private var startY = 0f
    private var tracking = false
    private var direction = Direction.UNDECIDED

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Tracking is decided once per gesture, so a pager added or removed mid-gesture
                // has no effect until the next touch-down.
                tracking = hasHorizontalPager()
                direction = Direction.UNDECIDED
                startX = event.x
                startY = event.y
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                // A second finger, as in a pinch, pins the gesture to the child by forcing
                // VERTICAL, which keeps the pager from intercepting.
                if (tracking) {
                    direction = Direction.VERTICAL
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (tracking && direction == Direction.UNDECIDED) {
                    val dx = abs(event.x - startX)
                    val dy = abs(event.y - startY)
                    if (dx > touchSlop || dy > touchSlop) {
                        // The direction is fixed once either axis passes the slop; for example,
                        // dx=30 and dy=15 give 30 > 22.5, so HORIZONTAL, while dx=20 and dy=15
                        // give VERTICAL, so diagonal moves stay with the child.
                        direction = if (dx > dy * 1.5f) {
                            Direction.HORIZONTAL
                        } else {
                            Direction.VERTICAL
                        }
                    }
                }
            }
        }

        if (tracking) {
            // UNDECIDED also blocks interception, so the pager cannot take the gesture before the
            // slop is passed; super is called to bypass this class's own override.
            super.requestDisallowInterceptTouchEvent(direction != Direction.HORIZONTAL)
        }
        val handled = super.dispatchTouchEvent(event)
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            tracking = false
            direction = Direction.UNDECIDED
            // The reset happens after dispatch so the UP or CANCEL itself is still delivered under
            // the gesture's final setting.
            super.requestDisallowInterceptTouchEvent(false)
        }
        return handled
    }

    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        // While tracking, a child's request is replaced with the direction-based value, so a child
        // cannot lock the pager out of a horizontal swipe or hand it a vertical one.
        val nextValue = if (tracking) {
            direction != Direction.HORIZONTAL
        } else {
            disallowIntercept
        }
        super.requestDisallowInterceptTouchEvent(nextValue)
    }

    private fun hasHorizontalPager(): Boolean {
        var parent: ViewParent? = parent
        while (parent != null) {
            if (parent is ViewPager2 && parent.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                return true
            }
            parent = parent.getParent()
        }
        return false
    }

    private enum class Direction {
        UNDECIDED, HORIZONTAL, VERTICAL
    }
}
