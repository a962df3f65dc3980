/*
 * Lets the user drag the border between the first two children of this vertical layout. A touch
 * that starts within grip distance of the first child's bottom is taken from the children, and
 * each move then sets that child's height.
 */
package com.obdevik.tk.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

/**
 * Vertical split of a material (top) and its questions (bottom). Dragging near the border
 * between the first two children moves it.
 */
class SplitView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private var dragging = false
    /**
     * Grip of 24 dp in pixels, e.g. 48 px at density 2; also the smallest room left above and
     * below the border while dragging.
     */
    private val grip = 24 * resources.displayMetrics.density

    init {
        orientation = VERTICAL
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val top = getChildAt(0) ?: return false
        // Only ACTION_DOWN decides; later events of the same gesture reuse the flag, so the whole
        // drag goes to onTouchEvent.
        if (ev.action == MotionEvent.ACTION_DOWN) dragging = childCount > 1 && Math.abs(ev.y - top.bottom) < grip
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!dragging || childCount < 2) return super.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                val y = event.y.coerceIn(grip, height - grip)
                val lp = getChildAt(0).layoutParams as LayoutParams
                lp.height = y.toInt()
                // Weight 0 makes LinearLayout use the set height instead of sharing space by
                // weight.
                lp.weight = 0f
                getChildAt(0).layoutParams = lp
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragging = false
        }
        return true
    }
}
