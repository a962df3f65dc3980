/*
 * Centred prompt, shown around question analysis, that offers a course purchase. Tapping outside
 * or the close icon only dismisses it. The confirm button first runs the caller's onClick and then
 * dismisses.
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
 * TK 题库 解析购买 提示
 */
class TkQuestionAnalysisBuyCourseDialog(
    var mContext: Context, var onClick: () -> Unit
) : Dialog(mContext, R.style.BottomEnterDialogStyle) {

    /**
     * Same window setup as the other question-bank dialogs, except that here a tap outside closes
     * the prompt.
     */
    init {
        // 加载布局
        setContentView(R.layout.dialog_tk_question_analysis_buy_course)
        //设置点击外部可以取消
        setCanceledOnTouchOutside(true)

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
        findViewById<Button>(R.id.btn_ark_tk_question_analysis_buy_course_ok).clickWithTrigger {
            // The callback is invoked before the dialog closes, so the dialog is still showing
            // when it runs.
            onClick.invoke()
            dismiss()
        }
        findViewById<ImageView>(R.id.img_ark_tk_question_analysis_buy_course_close).clickWithTrigger {
            dismiss()
        }
    }
}
