/*
 * Shows a centered, full-width dialog with a close icon and a go button, both handled by one click
 * listener. Go shows a toast, copies a fixed account name with AddGroupHelper using the
 * application context, calls its WeChat API helper, and then closes the dialog.
 */
package com.obdevik.common.ui

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.helper.AddGroupHelper
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.iqh_common_module.R

class WeChatPublicAccountDialog(context: Context): Dialog(context, R.style.BottomEnterDialogStyle), View.OnClickListener {
    init {
        setContentView(R.layout.dialog_wechat_public_account)
        val window: Window? = window
        val lp = window!!.attributes
        lp.gravity = Gravity.CENTER
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        this.window!!.decorView.setPadding(0,0,0,0)
        this.window!!.attributes = lp
        findViewById<ImageView>(R.id.img_wechat_public_account_close).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_wechat_public_account_go).setOnClickListener(this)
    }

    /**
     * A null view, or any other view id, matches neither branch and leaves the dialog open.
     */
    override fun onClick(button: View?) {
        when(button?.id) {
            R.id.img_wechat_public_account_close -> {
                dismiss()
            }
            R.id.tv_wechat_public_account_go -> {
                ArkToastUtils.showToast("已粘贴至剪切板~")
                // The toast is shown before this copy call runs.
                AddGroupHelper.copyText(
                    BaseApplication.appContext,
                    "示例学堂服务号"
                )
                AddGroupHelper.getWechatApi(BaseApplication.appContext)
                dismiss()
            }
        }
    }
}
