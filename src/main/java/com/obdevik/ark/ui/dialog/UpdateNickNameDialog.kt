/*
 * Shows a full-width dialog at the bottom of the screen that asks for a nickname and reports it
 * through onDialogResultListener. If the user confirms with empty input, a toast appears and the
 * dialog stays open. Otherwise the text goes to the listener, if one is set, and the dialog
 * closes.
 */
package com.obdevik.ark.ui.dialog

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import com.obdevik.ark.R
import com.ixnotix.commonui.listener.OnDialogResultListener
import kotlinx.android.synthetic.main.dialog_update_nick_name.*

class UpdateNickNameDialog(context: Context) :
        Dialog(context, R.style.BottomEnterDialogStyle), View.OnClickListener {
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close_dialog -> {
                //关闭
                dismiss()
            }
            R.id.tv_confirm -> {

                // Only zero length is rejected, so text made of spaces alone is accepted.
                if (TextUtils.isEmpty("${et_nick_name_input.text}")) {
                    Toast.makeText(context, "请输入昵称", Toast.LENGTH_SHORT).show()
                    return
                }

                // With no listener set, the text is dropped but the dialog still closes.
                onDialogResultListener?.onDialogResult("${et_nick_name_input.text}")
                dismiss()
            }

        }
    }

    init {

        setContentView(R.layout.dialog_update_nick_name)

        //设置窗口宽度
        val window = window!!
        val wlp = window.attributes

        wlp.gravity = Gravity.BOTTOM
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT

        val view = window.decorView
        view.setPadding(0, 0, 0, 0)

        window.attributes = wlp


        iv_close_dialog.setOnClickListener(this)
        //限制展示最大字符
        et_nick_name_input.setMaxLength(20)
        tv_confirm.setOnClickListener(this)

    }

    // This is declared after init, so its null initializer runs after init. Assign it after
    // constructing the dialog, because a value set inside init would be overwritten.
    var onDialogResultListener: OnDialogResultListener? = null

}
