/*
 * Text view that draws its glyphs both filled and stroked so they look heavier. The stroke width
 * is read once from a styled attribute at construction and applied to the view's own text paint
 * before every draw.
 */
package com.bokecc.livemodule.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.support.v7.widget.AppCompatTextView
import android.text.TextPaint
import android.util.AttributeSet

import com.bokecc.livemodule.R

class CCMediumBoldTextView : AppCompatTextView {
    var strokeWidth = 1f
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.MediumBoldTextView,
            defStyleAttr,
            0
        )
        // Falls back to 1 when the attribute is absent; the typed array must be recycled once the
        // value is read.
        strokeWidth = typedArray.getFloat(R.styleable.MediumBoldTextView_strokeWidth, 1f)
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas?) {
        val paint: TextPaint = paint
        //参数描述画笔的描边宽度。当值为0时，描边宽度为一个像素。
        paint.setStrokeWidth(strokeWidth)
        //设置空心还是实心
        paint.setStyle(Paint.Style.FILL_AND_STROKE)
        // The paint changes must come before the superclass draw, because that draw renders the
        // text with this same paint object.
        super.onDraw(canvas)
    }
}
