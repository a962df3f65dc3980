package com.ixnotix.commonui.tab_expand.indicator

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import androidx.core.content.ContextCompat
import com.ixnotix.commonui.R

/**
 * Rounded bar under the selected tab, [width] × [height] pixels with corner radius [angle], in
 * [color] (the brand colour by default). A width of 0 spans the whole tab. The properties can
 * also be set through the chained setters (setWidth(…).setHeight(…), or their _2 forms).
 */
class LinearIndicator : BaseIndicator() {
    @set:JvmName("updateWidth")
    var width: Int = 0

    @set:JvmName("updateHeight")
    var height: Int = 0

    @set:JvmName("updateAngle")
    var angle: Int = 0

    /** Colour as an ARGB int; 0 means the brand colour. */
    @set:JvmName("updateColor")
    var color: Int = 0

    fun setWidth(width: Int): LinearIndicator = apply { this.width = width }
    fun setHeight(height: Int): LinearIndicator = apply { this.height = height }
    fun setAngle(angle: Int): LinearIndicator = apply { this.angle = angle }
    fun setColor(color: Int): LinearIndicator = apply { this.color = color }
    fun setWidth_2(width: Int): LinearIndicator = setWidth(width)
    fun setHeight_2(height: Int): LinearIndicator = setHeight(height)
    fun setAngle_2(angle: Int): LinearIndicator = setAngle(angle)

    override fun bind() {
        val tabs = tabLayout ?: return
        val barColor = if (color != 0) color else ContextCompat.getColor(tabs.context, R.color.ixnotix_main)
        val bar = GradientDrawable()
        bar.setColor(barColor)
        bar.cornerRadius = angle.toFloat()
        val layer = LayerDrawable(arrayOf(bar))
        if (width > 0) {
            layer.setLayerSize(0, width, height)
            layer.setLayerGravity(0, Gravity.CENTER)
        }
        tabs.setSelectedTabIndicator(layer)
        tabs.setSelectedTabIndicatorHeight(height)
        tabs.setSelectedTabIndicatorColor(barColor)
    }
}
