/*
 * Centred notice for question-bank access that cannot be dismissed by tapping outside. The confirm
 * button runs the caller's onClick and then closes the dialog. The close icon only closes it.
 */
package com.obdevik.tk.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.tk.R

/**
 * TK 题库权限，权限提示
 */
class TkPermissionDialog(
    var mContext: Context,
    var onClick: () -> Unit
) : Dialog(mContext, R.style.BottomEnterDialogStyle) {

    /**
     * Both buttons use clickWithTrigger instead of a plain click listener.
     */
    init {
        // 加载布局
        setContentView(R.layout.dialog_tk_permission)
        //设置点击外部不能取消
        setCanceledOnTouchOutside(false)

        // 设置布局参数
        window!!.attributes.apply {
            this.gravity = Gravity.CENTER
            this.width = ViewGroup.LayoutParams.MATCH_PARENT
            this.height = ViewGroup.LayoutParams.WRAP_CONTENT

            //去掉dialog默认的padding
            window!!.decorView.setPadding(0, 0, 0, 0)
            window!!.attributes = this
        }

        // 点击事件
        findViewById<Button>(R.id.btn_ark_tk_permission_ok).clickWithTrigger {
            // The callback runs before dismiss, so it executes while the dialog is still showing.
            onClick.invoke()
            dismiss()
        }
        findViewById<ImageView>(R.id.img_ark_tk_permission_close).clickWithTrigger {
            dismiss()
        }
    }
}
