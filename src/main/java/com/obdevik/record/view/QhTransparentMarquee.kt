/*
 * Flashes adapter-supplied text at a random spot of the view, timed by playback position. Callers
 * feed the position to onTimeChange, which on each new 30-second mark pulls fresh text, places it,
 * sets a low alpha and invalidates so onDraw paints it. A posted runnable clears the alpha two
 * seconds later.
 */
package com.obdevik.record.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import java.util.Random
import kotlin.math.abs

class QhTransparentMarquee : View {
    
    constructor(context: Context) : this(context, null)
    
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        textPaint.style = Paint.Style.FILL
        // Assigning through the setter is what gives textPaint its 32 size; the property
        // initializer alone does not run the setter.
        marqueeTextSize = 32f
        isPrepared = true
    }
   
    private var adapter: QhMarqueeAdapter? = null

    // 默认白字
    var marqueeTextColor = Color.parseColor("#EEEEEE")
        set(value) {
            field = value
            invalidate()
        }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val random = Random()

    private var currentText = ""
    private var animAlpha = 0f
    private var posX = 0f
    private var posY = 0f
    
    private var lastUpdateSecond = -1L
    private val UPDATE_INTERVAL_SEC = 30L
 
    var isPrepared = true
        private set

    var marqueeTextSize: Float = 32f
        set(value) {
            field = value
            textPaint.textSize = value
            invalidate()
        }

    fun setMarqueeAdapter(adapter: QhMarqueeAdapter) { this.adapter = adapter }

    // 时间驱动
    fun onTimeChange(currentPositionMs: Long) {
        val seconds = currentPositionMs / 1000
        // lastUpdateSecond stops repeats within one second: 60000 and 60900 ms both give 60, so
        // only the first call flickers; starting at -1 lets second 0 fire.
        if (seconds % UPDATE_INTERVAL_SEC == 0L && seconds != lastUpdateSecond) {
            lastUpdateSecond = seconds
            triggerFlicker()
        }
    }

    // 每次闪烁重新抓取内容
    private fun triggerFlicker() {
        // 1. 每次触发都重新获取新内容
        currentText = adapter?.onContent() ?: ""
        if (currentText.isEmpty() || width <= 0 || height <= 0) return
 
        val textWidth = textPaint.measureText(currentText)
        val fontMetrics = textPaint.fontMetrics
        val textHeight = fontMetrics.descent - fontMetrics.ascent

        // 2. 随机点亮位置
        posX = random.nextInt((width - textWidth).toInt().coerceAtLeast(1)).toFloat()
        // drawText takes a baseline, so |ascent| is added: height 200, text height 40 and ascent
        // -30 give baselines 30 to 189; coerceAtLeast(1) keeps nextInt valid when the text
        // outgrows the view.
        posY = random.nextInt((height - textHeight).toInt().coerceAtLeast(1)).toFloat() + abs(fontMetrics.ascent)

        // 3. 透明度闪烁
        animAlpha = 0.25f 
        invalidate()

        // Drops an earlier pending hide so it cannot cut this flash short.
        removeCallbacks(hideRunnable)
        postDelayed(hideRunnable, 2000)
    }

    private val hideRunnable = Runnable {
        animAlpha = 0f
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (animAlpha > 0 && currentText.isNotEmpty()) {
            val alphaVal = (animAlpha * 255).toInt()
            // Replaces the color's own alpha: 0.25 gives 63 (0x3F), so #EEEEEE draws as
            // 0x3FEEEEEE.
            textPaint.color = (alphaVal shl 24) or (marqueeTextColor and 0x00FFFFFF)
            canvas.drawText(currentText, posX, posY, textPaint)
        }
    }

    fun release() {
        isPrepared = false
        adapter = null
        removeCallbacks(hideRunnable)
    }

    interface QhMarqueeAdapter {
        fun onContent(): String
    }
}
