/*
 * Shows a full-width tip dialog pinned to the top of the window, entering with the top-entry
 * style. It closes when its OK text is tapped or when the user touches outside it. The dismiss
 * override only calls the superclass, so closing behaves exactly like a plain Dialog.
 */
package com.obdevik.tk.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import com.obdevik.tk.R

/**
 * @Description:刷题首页更多按钮提示框
 */

class TkMainGuidDialog(var mContext: Context) : Dialog(mContext, R.style.TopEnterDialogStyle) {

    init {
        setContentView(R.layout.dialog_tk_main_more_guid)
        setCanceledOnTouchOutside(true)
        val dialogWindow = window
        val lp = dialogWindow!!.attributes
        lp.gravity = Gravity.TOP //顶部
        lp.width = WindowManager.LayoutParams.MATCH_PARENT //宽度占满
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialogWindow.decorView.setPadding(0, 0, 0, 0)
        dialogWindow.attributes = lp
        findViewById<TextView>(R.id.tv_ark_tk_more_guid_ok).setOnClickListener {
            dismiss()
        }
    }

    override fun dismiss() {
        super.dismiss()
    }
}
