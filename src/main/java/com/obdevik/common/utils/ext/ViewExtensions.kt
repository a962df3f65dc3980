package com.obdevik.common.utils.ext

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.StringUtils

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * true 显示，false 隐藏（GONE）
 */
fun View.visible(isVisible: Boolean = true) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

fun String.showToast() {
    ArkToastUtils.showToast(this)
}

/**
 * Same rule as [StringUtils.phoneHide].
 */
fun phoneHide(phone: String, startIndex: Int, endIndex: Int): String =
    StringUtils.phoneHide(phone, startIndex, endIndex)

/**
 * Each character as its own string.
 */
fun String.toStringArray(): Array<String> = Array(length) { this[it].toString() }

/**
 * dp 转 px
 */
fun getDp(value: Int): Int = value.dp

/**
 * A horizontal list inside a vertically scrolling parent keeps the gesture while the finger moves
 * more sideways than up or down.
 */
@SuppressLint("ClickableViewAccessibility")
fun RecyclerView.handleHorizontalConflict() {
    var startX = 0f
    var startY = 0f
    setOnTouchListener { v, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = event.x
                startY = event.y
                v.parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = Math.abs(event.x - startX)
                val dy = Math.abs(event.y - startY)
                v.parent?.requestDisallowInterceptTouchEvent(dx >= dy)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                v.parent?.requestDisallowInterceptTouchEvent(false)
        }
        false
    }
}
