/*
 * Shows a centered, full-width privacy dialog whose texts come from TipDialogBuild, with both
 * buttons handled by one click listener. Confirming stores true under "has_agree_use_agreement"
 * through SpAppUtils and then closes the dialog. Cancelling only closes it.
 */
package com.obdevik.common.ui

import android.app.Dialog
import android.content.Context
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import com.growingio.android.sdk.autotrack.inject.ViewClickInjector
import com.obdevik.common.utils.SpAppUtils
import com.obdevik.iqh_common_module.R
import com.qh.main.activity.launch.TipDialogBuild

/**
 * 隐私说明弹窗
 * 1. 假如点击确认 授权sp
 * 2. 假如点击取消 关闭弹窗
 */
class BasePrivacyDialog(context: Context) : Dialog(context, R.style.BottomEnterDialogStyle),
    View.OnClickListener {

    init {
        // The layout must be set first so the findViewById lookups below can resolve the views.
        setContentView(R.layout.dialog_base_privacy)
        /*设置弹窗居中*/
        val attributes = window!!.attributes
        attributes.gravity = Gravity.CENTER
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Removing the decor padding lets the MATCH_PARENT width reach the screen edges.
        window!!.decorView.setPadding(0, 0, 0, 0)
        // The edited attributes only take effect once they are assigned back to the window.
        window!!.attributes = attributes

        findViewById<TextView>(R.id.tv_base_privacy_content).text =
            TipDialogBuild().privacyContentSpannable
        // Scrolling lets long privacy content scroll inside the TextView.
        findViewById<TextView>(R.id.tv_base_privacy_content).movementMethod =
            ScrollingMovementMethod.getInstance()
        findViewById<TextView>(R.id.tv_base_privacy_tip).text =
            TipDialogBuild().privacyTitleSpannable
        // LinkMovementMethod makes clickable spans in the tip respond to taps.
        findViewById<TextView>(R.id.tv_base_privacy_tip).movementMethod =
            LinkMovementMethod.getInstance()

        findViewById<AppCompatButton>(R.id.btn_base_privacy_ok).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_base_privacy_cancel).setOnClickListener(this)
    }

    override fun onClick(view: View) {
        // Reports the click to the GrowingIO autotrack SDK before it is handled.
        ViewClickInjector.viewOnClick(this, view);
        when (view.id) {
            R.id.btn_base_privacy_ok -> {
                SpAppUtils.putBoolean("has_agree_use_agreement", true)
                cancel()
            }
            R.id.btn_base_privacy_cancel -> {
                cancel()
            }
        }
    }

}
