/*
 * Shows a centered confirmation dialog whose icon, message and two button labels are picked by an
 * integer type, then passes button taps to a listener and closes itself. All setup runs in init,
 * so the listener has to be given to the constructor. Type 1 confirms removing the selected
 * questions from the wrong-answer book, type 2 warns before leaving a test early, and type 3
 * confirms submitting with questions still unanswered. Each button tap calls one of the listener's
 * two methods and then dismisses.
 */
package com.obdevik.tk.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.tk.R
import com.ixnotix.commonui.MediumBoldTextView

class TkCoreDialog(
    var mContext: Context, mType: Int = 1,
    var mITkCoreDialogOnClickListener: ITkCoreDialogOnClickListener
) : Dialog(mContext, R.style.BottomEnterDialogStyle) {
    init {
        setContentView(R.layout.dialog_tk_core)
        setCanceledOnTouchOutside(true)
        //设置window属性
        val lp = window!!.attributes
        lp.gravity = Gravity.CENTER
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Clearing the decor view's padding lets the content fill the MATCH_PARENT width set
        // above.
        window!!.decorView.setPadding(0, 0, 0, 0)
        //设置大小
        window!!.attributes = lp
        //1 移除错题，2 提前离开测试，3 交卷
        when (mType) {
            1 -> {
                findViewById<ImageView>(R.id.img_ark_tk_core).setImageResource(R.mipmap.ic_ark_tk_remove_error)
                findViewById<MediumBoldTextView>(R.id.tv_ark_tk_core_message).text = "确定将选中的试题移除错题本吗？"
                findViewById<Button>(R.id.btn_ark_tk_core_cancel).text = "取消"
                findViewById<Button>(R.id.btn_ark_tk_core_ok).text = "移除"
            }
            2 -> {
                findViewById<ImageView>(R.id.img_ark_tk_core).setImageResource(R.mipmap.ic_ark_tk_close_test)
                findViewById<MediumBoldTextView>(R.id.tv_ark_tk_core_message).text = "测试还没结束，确定要提前离开么？"
                // In type 2 the cancel button means "leave" and OK means "continue testing", so
                // onTkCoreDialogOnClickCancel is the leave action here.
                findViewById<Button>(R.id.btn_ark_tk_core_cancel).text = "离开"
                findViewById<Button>(R.id.btn_ark_tk_core_ok).text = "继续测试"
            }
            3 -> {
                findViewById<ImageView>(R.id.img_ark_tk_core).setImageResource(R.mipmap.ic_ark_tk_submit_test)
                findViewById<MediumBoldTextView>(R.id.tv_ark_tk_core_message).text = "还有题目未作答，确定交卷吗？"
                findViewById<Button>(R.id.btn_ark_tk_core_cancel).text = "继续作答"
                findViewById<Button>(R.id.btn_ark_tk_core_ok).text = "交卷"
            }
        }
        findViewById<Button>(R.id.btn_ark_tk_core_ok).clickWithTrigger {
            // The callback runs before dismiss, so the dialog is still showing while the listener
            // handles the tap.
            mITkCoreDialogOnClickListener.onTkCoreDialogOnClickOk()
            dismiss()
        }
        findViewById<Button>(R.id.btn_ark_tk_core_cancel).setOnClickListener {
            mITkCoreDialogOnClickListener.onTkCoreDialogOnClickCancel()
            dismiss()
        }
    }

    override fun dismiss() {
        super.dismiss()
    }

    /**
     * Each tap calls exactly one of these two methods, matching the button pressed.
     */
    interface ITkCoreDialogOnClickListener {
        fun onTkCoreDialogOnClickOk()
        fun onTkCoreDialogOnClickCancel()
    }
}
