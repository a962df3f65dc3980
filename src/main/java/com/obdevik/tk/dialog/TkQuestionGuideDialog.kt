/*
 * Dialog that shows the question guide layout and closes on an outside touch. Its window is
 * centered, full width and content height, and the decor padding is cleared.
 */
package com.obdevik.tk.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import com.obdevik.tk.R

/**
 * 显示通过底部进入的对话框.
 */
class TkQuestionGuideDialog(var mContext: Context)
    : Dialog(mContext, R.style.BottomEnterDialogStyle) {
    init {
        setContentView(R.layout.dialog_tk_question_guide)
        setCanceledOnTouchOutside(true)
        val dialogWindow: Window? = window
        // Throws if the dialog has no window. After this line, dialogWindow is used as non-null.
        val lp: WindowManager.LayoutParams = dialogWindow?.attributes!!
        lp.gravity = Gravity.CENTER //设置对话框位置
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT
        dialogWindow.decorView.setPadding(0, 0, 0, 0)
        dialogWindow.attributes = lp
    }
}
