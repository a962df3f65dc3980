/*
 * A TextView that, when isTouchable is true, reports ACTION_DOWN to onInnerTextViewClickListener
 * and consumes the gesture.
 */
package com.obdevik.ark.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.TextView

/**
 * 允许触摸事件透传的TextView
 */
class TouchableTextView(context: Context, attrs: AttributeSet) :
    TextView(context, attrs) {

    interface OnInnerTextViewClickListener {
        fun onInnerTextViewClick()
    }

    /**
     * 是否可触摸
     */
    var isTouchable: Boolean = false

    var onInnerTextViewClickListener: OnInnerTextViewClickListener? = null

    /**
     * super runs first, so normal TextView handling still happens. Only a down event with
     * isTouchable set returns true, which claims the rest of the gesture. Any other event returns
     * super's result.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val onTouchEvent = super.onTouchEvent(event)
        if (event?.action == MotionEvent.ACTION_DOWN && isTouchable) {
            onInnerTextViewClickListener?.onInnerTextViewClick()
            return true
        }
        return onTouchEvent
    }
}
