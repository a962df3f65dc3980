@file:JvmName("KotlinUtilsPlain")

package com.obdevik.common.utils.ext

/**
 * Plain-call forms of the number extensions in KotlinUtils.kt, as many callers use them.
 */
fun dp2Px(value: Float): Float = value.dp2Px()

fun px2Dp(value: Float): Float = value.px2Dp()

fun px2Dp(value: Int): Float = value.toFloat().px2Dp()

fun sp2Px(value: Float): Float = value.sp2Px()

fun px2Sp(value: Float): Float = value.px2Sp()

fun formatDecimal(value: Double): String = value.formatDecimal()

fun formatZero(value: Double): Any = value.formatZero()
