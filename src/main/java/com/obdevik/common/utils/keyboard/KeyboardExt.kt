/*
 * Shows and hides the soft keyboard through InputMethodManager, and looks up the status bar
 * height.
 */
package com.obdevik.common.utils.keyboard

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.obdevik.common.utils.StatusBarUtil

/**
 * 请求焦点并弹出软键盘
 */
fun View.showKeyboard() {
    // The view must be focusable and must hold focus before showSoftInput is called, or the
    // keyboard has no focused view to attach to.
    isFocusable = true
    isFocusableInTouchMode = true
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * 收起软键盘
 */
fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

fun Context.getStatusBarHeight(): Int = StatusBarUtil.getStatusBarHeight(this)
