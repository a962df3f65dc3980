/*
 * Inflates a layout into a dialog and, when the dark background is on, darkens the host activity
 * by setting its window alpha to 0.5 on show and back to the alpha captured at construction on
 * dismiss. The constructor records the activity's window attributes only when the context is an
 * Activity. show and dismiss refuse to act without that activity, and show also refuses once it is
 * destroyed. Dismissal is routed through the dialog acting as its own dismiss listener, which then
 * forwards to the single listener given to addOnDismissListener.
 */
package com.obdevik.common.base

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.support.annotation.LayoutRes
import android.support.annotation.StyleRes
import android.util.Log
import android.view.WindowManager

import com.growingio.android.sdk.autoburry.VdsAgent
import com.obdevik.iqh_common_module.R

/**
 * 对话框基类
 */
abstract class BaseDialog : Dialog, DialogInterface.OnDismissListener {

    /**
     * 是否需要暗色背景
     */
    private var isDarkBackground: Boolean = true
    /**
     * 透明度
     */
    private var currentAlpha: Float = 0.toFloat()
    private var activity: Activity? = null

    private var mContext: Context? = null

    /**
     * 自定义 dialog 销毁 回调
     */
    private var customDismissListener: DialogInterface.OnDismissListener? = null

    /**
     * Activity 窗口属性
     */
    private var layoutParams: WindowManager.LayoutParams? = null

    /**
     * The three shorter constructors delegate to the four-argument one, filling in
     * R.style.CustomDialog as the style and/or true for the dark background.
     */
    constructor(@LayoutRes layoutRes: Int, context: Context) : this(layoutRes, context, R.style.CustomDialog, true)

    constructor(@LayoutRes layoutRes: Int, context: Context, @StyleRes styleRes: Int) : this(layoutRes, context, styleRes, true)

    constructor(@LayoutRes layoutRes: Int, context: Context, isDarkBackground: Boolean) : this(layoutRes, context, R.style.CustomDialog, isDarkBackground)

    /**
     * setContentView runs here, so the layout is inflated before any subclass constructor body
     * runs.
     */
    constructor(@LayoutRes layoutRes: Int, context: Context, @StyleRes styleRes: Int, isDarkBackground: Boolean) : super(context, styleRes) {
        this.mContext = context
        this.isDarkBackground = isDarkBackground
        setContentView(layoutRes)

        if (window != null) {
            // The window's own dim is turned off, so any darkening comes only from backgroundAlpha
            // changing the activity's alpha.
            window?.setDimAmount(0f)//去除黑色边框
        }
        // layoutParams is the activity window's attributes object, and currentAlpha is a snapshot
        // of its alpha that backgroundAlphaNormal restores later; with a non-Activity context both
        // keep their defaults and activity stays null.
        if (mContext is Activity) {
            layoutParams = (mContext as Activity).window.attributes
            currentAlpha = layoutParams!!.alpha
            activity = mContext as Activity
        }
    }

    /**
     * Runs because show registers this dialog as its own dismiss listener; it restores the alpha
     * and then calls the custom listener, if one is set.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        if (isDarkBackground) {
            backgroundAlphaNormal()
        }
        if (customDismissListener != null) {
            customDismissListener?.onDismiss(dialog)
        }
    }

    /**
     * Only one listener is kept and a later call replaces it; use this rather than
     * setOnDismissListener, because show overwrites that listener with this dialog.
     */
    fun addOnDismissListener(customDismissListener: DialogInterface.OnDismissListener) {
        this.customDismissListener = customDismissListener
    }

    /**
     * 透明度恢复成之前
     */
    open fun backgroundAlphaNormal() {
        backgroundAlpha(currentAlpha)
    }

    /**
     * 透明度
     *
     */
    open fun backgroundAlpha(alpha: Float) {
        // For a non-Activity context the cast throws and the exception is swallowed, so the call
        // has no effect; otherwise, for example, show passes 0.5 and the activity window is
        // redrawn at half alpha.
        try {
            Log.e("BaseDialog", "设置背景透明度  $alpha")
            layoutParams?.alpha = alpha
            var activity = mContext as Activity
            activity.window.attributes = layoutParams
        } catch (e: Exception) {
        }

    }

    /**
     * The self-listener and the 0.5 alpha are applied before the activity checks below.
     */
    override fun show() {
        setOnDismissListener(this)
        if (isDarkBackground) {
            backgroundAlpha(0.5f)
        }
        if (activity != null) {
            // Activity.isDestroyed exists only from API 17, so on older versions the dialog is
            // shown without that check.
            if (Build.VERSION.SDK_INT >= 17) {
                if (activity != null && activity!!.isDestroyed) {
                    Log.e("BaseDialog", "Activity is destroyed,can't show dialog!");
                    return
                } else {
                    showDialog()
                }
            } else {
                showDialog()
            }
        } else {
            Log.e("BaseDialog", "Activity is null,can't show dialog!");
        }
    }

    /**
     * Without an activity, neither the alpha restore nor the real dismiss happens.
     */
    override fun dismiss() {
        if (activity != null) {
            if (isDarkBackground) { //透明度恢复成之前
                backgroundAlphaNormal()
            }
            dismissDialog()
        } else {
            Log.e("BaseDialog", "Activity is null,can't dismiss dialog!");
        }
    }

    //显示dialog
    private fun showDialog() {
        // The show is reported to VdsAgent only after the framework has shown the dialog.
        super.show()
        VdsAgent.showDialog(this)
    }

    //取消dialog
    private fun dismissDialog() {
        // Any exception from the framework dismiss is printed and not rethrown.
        try {
            super.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
