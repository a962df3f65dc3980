package com.ixnotix.commonui.tab_expand.ext

import android.content.res.Resources

/** This many dp in pixels at the system density, rounded. */
fun Int.toPx(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/** The same conversion called as a plain function. */
@JvmName("toPxOf")
fun toPx(dp: Int): Int = dp.toPx()
