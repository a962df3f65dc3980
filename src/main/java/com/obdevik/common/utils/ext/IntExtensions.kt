package com.obdevik.common.utils.ext

import android.content.res.Resources
import android.util.TypedValue

/**
 * Int拓展函数
 **/

/**
 * dp 转化px
 */
val Int.dp: Int
    get() = (TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    )).toInt()


/**
 * sp 转化px
 */
val Int.sp: Int
    get() = (TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    )).toInt()
