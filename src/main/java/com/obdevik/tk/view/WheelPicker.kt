/*
 * Shows up to five values around the chosen one and lets a vertical drag step the choice by whole
 * rows. The chosen index lives in current: setDataList keeps it in range, while setCurrentPosition
 * and the drag handler change it and tell the listener. onDraw paints the chosen row dark and up
 * to two rows on each side grey.
 */
package com.obdevik.tk.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Vertical wheel of values: the middle row is the chosen one; dragging moves it a row at a time.
 */
class WheelPicker<T> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    fun interface OnWheelChangeListener<T> {
        fun onWheelSelected(item: T, position: Int)
    }

    private var dataList: List<T> = emptyList()
    private var current = 0
    private var listener: OnWheelChangeListener<T>? = null
    private val rowHeight = 40 * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = 16 * resources.displayMetrics.scaledDensity
    }
    private var downY = 0f

    fun setDataList(list: List<T>) {
        dataList = list
        // Keeps the choice in range without telling the listener: with current 7 and a new list of
        // 3 it becomes 2; an empty list gives 0.
        current = current.coerceIn(0, (list.size - 1).coerceAtLeast(0))
        invalidate()
    }

    fun getCurrentPosition(): Int = current

    fun setCurrentPosition(position: Int) {
        if (position !in dataList.indices) return
        current = position
        invalidate()
        // The listener is called on every accepted call, also when the position is unchanged.
        listener?.onWheelSelected(dataList[position], position)
    }

    fun setOnWheelChangeListener(listener: OnWheelChangeListener<T>?) {
        this.listener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize((rowHeight * 5).toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val mid = height / 2f
        for (offset in -2..2) {
            val i = current + offset
            if (i !in dataList.indices) continue
            paint.color = if (offset == 0) Color.parseColor("#FF333333") else Color.parseColor("#FFBBBBBB")
            // Subtracting half of ascent plus descent centres the glyphs on the row: with ascent
            // -15 and descent 4 the baseline sits 5.5 px below the row centre.
            canvas.drawText(dataList[i].toString(), width / 2f, mid + offset * rowHeight - (paint.ascent() + paint.descent()) / 2, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> downY = event.y
            MotionEvent.ACTION_MOVE -> {
                // Dragging up 90 px with 40 px rows gives 2 rows forward; downY is then reset, so
                // the other 10 px are dropped.
                val rows = ((downY - event.y) / rowHeight).toInt()
                if (rows != 0) {
                    setCurrentPosition((current + rows).coerceIn(0, (dataList.size - 1).coerceAtLeast(0)))
                    downY = event.y
                }
            }
        }
        return true
    }
}
