@file:JvmName("ViewUtilsPlain")

package com.obdevik.common.utils

import android.content.Context
import android.widget.TextView

/**
 * Plain-call forms of the extensions in ViewUtils.kt.
 */
fun setFontStrokeWidth(textView: TextView, strokeWidth: Float = 1f) = textView.setFontStrokeWidth(strokeWidth)

fun jumpPermissionPage(context: Context) = context.jumpPermissionPage()
