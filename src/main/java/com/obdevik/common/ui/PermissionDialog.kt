/*
 * Shows a centered, full-width dialog telling the user that the permission named by permissionStr
 * is missing. The name is built into the title and the message once, in init. Cancel and OK share
 * a single onClick: both dismiss the dialog, and OK then opens the permission page through the
 * context extension jumpPermissionPage. Touch-outside cancelling is left at the Dialog default.
 */
package com.obdevik.common.ui

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.obdevik.common.utils.jumpPermissionPage
import com.obdevik.iqh_common_module.R
import com.ixnotix.commonui.MediumBoldTextView

class PermissionDialog(
    var mContext: Context,
    var permissionStr: String = ""
) : Dialog(mContext, R.style.BottomEnterDialogStyle), View.OnClickListener {
    init {
        setContentView(R.layout.dialog_permission)
        window!!.apply {
            attributes.apply {
                /** 重设Dialog的对齐方式 */
                gravity = Gravity.CENTER
                /** 重设Dialog大小 */
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            /** 设置窗体内容与边框间的空白为0  */
            decorView.setPadding(0, 0, 0, 0)
            /** 成员变量赋值  */
            attributes = attributes
        }

        val pemissionTitleTv =
            this.findViewById(R.id.tv_dialog_permission_title) as MediumBoldTextView
        val pemissionContentTv =
            this.findViewById(R.id.tv_dialog_permission_message) as TextView
        // permissionStr is inserted as is. With the default empty string, both sentences appear
        // without a permission name.
        pemissionTitleTv.text = "请允许我们访问您的$permissionStr"
        pemissionContentTv.text = "当前未获得$permissionStr" +
                "访问权限 ，请在设置中打开【示例学堂】的$permissionStr" +
                "访问权限"
        val btnPermissionCancel =
            this.findViewById(R.id.btn_dialog_permission_cancel) as AppCompatButton
        btnPermissionCancel.setOnClickListener(this)
        val btnPermissionOK =
            this.findViewById(R.id.btn_dialog_permission_ok) as AppCompatButton
        btnPermissionOK.setOnClickListener(this)
    }

    /**
     * Both buttons are dispatched here by view id.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_dialog_permission_cancel -> {
                dismiss()
            }
            R.id.btn_dialog_permission_ok -> {
                // Dismissing comes first, so the dialog is already closed when the permission page
                // is requested.
                dismiss()
                mContext.jumpPermissionPage()
            }
        }
    }
}
