/*
 * Shows a centered, full-width dialog with one button. Tapping the button runs the caller's
 * onGoClick and then closes the dialog.
 */
package com.obdevik.common.ui

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.app.Dialog
import android.widget.TextView

import com.growingio.android.sdk.autotrack.inject.ViewClickInjector
import com.obdevik.iqh_common_module.R

class GoWeChatProjectDialog(context: Context, var onGoClick: () -> Unit) :
    Dialog(context, R.style.BottomEnterDialogStyle), OnClickListener {
    init {
        setContentView(R.layout.dialog_go_wechat_project)
        val attr = window!!.attributes
        attr.gravity = Gravity.CENTER
        attr.width = ViewGroup.LayoutParams.MATCH_PARENT
        attr.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Removing the decor padding lets the MATCH_PARENT width span the full screen.
        window!!.decorView.setPadding(0, 0, 0, 0)
        window!!.attributes = attr
        val tvGoWechatProject = findViewById<TextView>(R.id.tv_go_wechat_project)
        tvGoWechatProject.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // The click is reported to the GrowingIO injector before it is handled.
        ViewClickInjector.viewOnClick(this, v)
        when (v?.id) {
            R.id.tv_go_wechat_project -> {
                // The callback runs before dismiss, so it executes while the dialog is still
                // showing.
                onGoClick()
                dismiss()
            }
        }
    }
}
