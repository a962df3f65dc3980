/*
 * Draws a horizontal progress bar as three nested rounded rectangles: an outer border, an inner
 * fill inset by edge, and a progress fill inset by edge again whose width scales with progress.
 * Colours come from the GuidanceLearnProgressViewStyle attributes at construction. Setting
 * progress invalidates the view so that onDraw repaints it. onDraw reuses and changes a single
 * RectF step by step, so the insets add up in order.
 */
package com.ixnotix.commonui

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

/**
 * description:引导攻略样式的进度条
 */
class GuidanceLearnProgressView(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : View(context, attributeSet, defStyleAttr) {

    //进度画笔
    private var progressPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    //外圈边界画笔
    private var outerBoundPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    //内圈边界画笔
    private var innerBoundPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    //矩形坐标填充器
    private val rectF: RectF = RectF()
    /**
     * radius and edge are converted from dp once at construction and shared by all three
     * rectangles.
     */
    private val radius = DensityUtils.dp2px(context, 6f).toFloat()
    private val edge = DensityUtils.dp2px(context, 1.5f).toFloat()
    //进度
    var progress: Float = 0f
        //当设置进度时进行相应操作
        set(value) {
            // Negative values clamp to 0; values above 1 are not clamped and widen the bar past
            // the inner fill.
            field = if (value < 0) 0f else value
            invalidate()
        }


    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    /**
     * 初始化自定义属性
     */
    init {
        val typedArray: TypedArray = context.obtainStyledAttributes(attributeSet, R.styleable.GuidanceLearnProgressViewStyle, 0, 0)
        outerBoundPaint.color = typedArray.getColor(R.styleable.GuidanceLearnProgressViewStyle_outerBoundPaintColor, Color.parseColor("#fbc292"))
        progressPaint.color = typedArray.getColor(R.styleable.GuidanceLearnProgressViewStyle_progressColor, Color.parseColor("#e6ff6002"))
        innerBoundPaint.color = typedArray.getColor(R.styleable.GuidanceLearnProgressViewStyle_innerBoundPaintColor, ContextCompat.getColor(context, android.R.color.white))
        typedArray.recycle()
    }

    /**
     * 绘制方法
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 绘制外圈边界
        rectF.left = 0f
        rectF.top = 0f
        // The bounds restart from the full view size on each draw, so the insets below never carry
        // over between frames.
        rectF.right = width.toFloat()
        rectF.bottom = height.toFloat()
        canvas.drawRoundRect(rectF, radius, radius, outerBoundPaint)
        // 绘制内圈边界
        rectF.left += edge
        rectF.top += edge
        rectF.right -= edge
        rectF.bottom -= edge
        canvas.drawRoundRect(rectF, radius, radius, innerBoundPaint)
        // 进度不为0就绘制进度
        if (progress == 0f) {
            return
        }
        //绘画进度
        rectF.left += edge
        rectF.top += edge
        rectF.right -= edge
        // Right is scaled from the inset left: width 200px, edge 3px gives left 6 and right
        // 194, and progress 0.5 gives 100.
        rectF.right = rectF.left + (rectF.right - rectF.left) * progress
        rectF.bottom -= edge
        canvas.drawRoundRect(rectF, radius, radius, progressPaint)
    }

}
