/*
 * Adds a thin separator View to any ViewGroup, sized with TableRow.LayoutParams. Vertical lines
 * fill the parent's height and horizontal ones fill its width.
 */
package com.obdevik.tk.view.table

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.TableRow

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import com.obdevik.tk.R

/**
 * 添加横线或竖线
 */
fun ViewGroup.addLine(vertical: Boolean, @ColorInt color: Int? = null, lineWidth: Int? = null) {
    View(context).apply {
        // Without lineWidth, the thickness is the display density cut to an Int, so 2.75 gives 2
        // px; without color, the colorGray resource is used.
        layoutParams = if (vertical) {
            TableRow.LayoutParams(
                lineWidth ?: context.resources.displayMetrics.density.toInt(),
                MATCH_PARENT
            )
        } else {
            TableRow.LayoutParams(
                MATCH_PARENT,
                lineWidth ?: context.resources.displayMetrics.density.toInt()
            )
        }
        setBackgroundColor(color ?: ContextCompat.getColor(context, R.color.colorGray))
        addView(this)
    }
}
