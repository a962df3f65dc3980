@file:JvmName("KeyboardPlain")

package com.obdevik.common.utils.keyboard

import android.content.Context
import android.view.View

/**
 * Plain-call forms used beside the extensions of KeyboardExt.kt.
 */
fun hideKeyboard(view: View) = view.hideKeyboard()

fun getStatusBarHeight(context: Context): Int = context.getStatusBarHeight()

/**
 * 屏幕宽度（px）
 */
fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
