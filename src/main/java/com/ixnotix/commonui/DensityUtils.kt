package com.ixnotix.commonui

import android.content.Context

/** dp to pixel conversion for the views of this module. */
object DensityUtils {
    /** Rounds to the nearest pixel: 1.5dp at density 2 gives 3px. */
    @JvmStatic
    fun dp2px(context: Context, dpValue: Float): Int =
        (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dp2px(context: Context, dpValue: Int): Int = dp2px(context, dpValue.toFloat())
}
