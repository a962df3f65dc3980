/*
 * Draws a piece of text on a rounded box with a fill colour and an optional outline, and builds
 * whole texts out of boxed and plain parts. getSize widens the piece by the padding on each side,
 * and draw paints the box and then the text. Builder collects the parts with one shared padding
 * and radius and appends them into one spannable, boxing each part that has a fill colour.
 */
package com.obdevik.tk.view.rcbs

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ReplacementSpan

/**
 * Draws a text part on a rounded box: a fill colour and, when given, an outline colour.
 * Built for a whole text of parts through [Builder].
 */
class RoundedCornersBackgroundSpan(
    private val fillColor: Int,
    private val strokeColor: Int?,
    private val padding: Float,
    private val radius: Float
) : ReplacementSpan() {

    /**
     * Text width plus padding on both sides; fm is left alone, so the line height stays that of
     * the text.
     */
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        (paint.measureText(text, start, end) + 2 * padding).toInt()

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val width = paint.measureText(text, start, end)
        // The box covers the full line height, from top to bottom.
        val rect = RectF(x, top.toFloat(), x + width + 2 * padding, bottom.toFloat())
        // The paint is shared with the rest of the text, so its colour and style are saved here
        // and restored before the text is drawn.
        val color = paint.color
        val style = paint.style
        paint.style = Paint.Style.FILL
        paint.color = fillColor
        canvas.drawRoundRect(rect, radius, radius, paint)
        if (strokeColor != null) {
            paint.style = Paint.Style.STROKE
            paint.color = strokeColor
            canvas.drawRoundRect(rect, radius, radius, paint)
        }
        paint.style = style
        paint.color = color
        // Text starts after the left padding, on the line's baseline y.
        if (text != null) canvas.drawText(text, start, end, x + padding, y.toFloat(), paint)
    }

    class Builder(private val context: Context) {
        private class Part(val text: CharSequence, val fill: Int?, val stroke: Int?)

        private val parts = ArrayList<Part>()
        private var padding = 0f
        private var radius = 0f
        private var spacing = 0f
        private var close = false

        /**
         * getDimension gives the value in pixels.
         */
        fun setTextPaddingRes(res: Int) = apply { padding = context.resources.getDimension(res) }
        fun setCornersRadiusRes(res: Int) = apply { radius = context.resources.getDimension(res) }
        /**
         * Only whether spacing is above 0 is used: it turns on the single space after boxed parts.
         */
        fun setPartsSpacingRes(res: Int) = apply { spacing = context.resources.getDimension(res) }
        fun setIsClose(close: Boolean) = apply { this.close = close }

        /** A boxed part with a fill and an outline colour; [content] is the part's source text. */
        fun addTextPart(text: CharSequence, fillColor: Int, strokeColor: Int, content: String?) =
            apply { parts.add(Part(text, fillColor, strokeColor)) }

        fun addTextPart(text: CharSequence, fillColor: Int, content: String?) =
            apply { parts.add(Part(text, fillColor, null)) }

        /** A plain part, drawn without a box. */
        fun addTextPart(text: CharSequence) = apply { parts.add(Part(text, null, null)) }

        /**
         * E.g. boxed A, boxed B and plain C, with spacing above 0 and close false, give "A B C"
         * with boxes over A and B; the last part gets no space after it.
         */
        fun build(): CharSequence {
            val out = SpannableStringBuilder()
            for ((i, part) in parts.withIndex()) {
                val start = out.length
                out.append(part.text)
                // Empty parts get no span; EXCLUSIVE_EXCLUSIVE keeps text added at the edges
                // outside the box.
                if (part.fill != null && out.length > start) {
                    out.setSpan(RoundedCornersBackgroundSpan(part.fill, part.stroke, padding, radius),
                        start, out.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                // boxed parts are kept apart by a space unless the text is closed up
                if (!close && spacing > 0 && i < parts.size - 1 && part.fill != null) out.append(" ")
            }
            return out
        }
    }
}
