/*
 * Centred prompt, shown around question analysis, that offers two purchase options, each bound to
 * its own caller callback. Tapping outside or the close icon dismisses it without calling either
 * callback. Picking either option runs that option's callback and then dismisses, so at most one
 * callback fires per tap.
 */
package com.obdevik.tk.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.tk.R

/**
 * TK 题库 解析购买 提示
 */
class TkQuestionAnalysisBuyMemberDialog(
    var mContext: Context, var method1OnClick: () -> Unit, var method2OnClick: () -> Unit
) : Dialog(mContext, R.style.BottomEnterDialogStyle) {

    /**
     * The layout must contain the close icon and both option text views, because each is looked up
     * by id and given a click handler here.
     */
    init {
        // 加载布局
        setContentView(R.layout.dialog_tk_question_analysis_buy_member)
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
        findViewById<ImageView>(R.id.img_ark_tk_question_analysis_buy_member_close).clickWithTrigger {
            dismiss()
        }
        findViewById<TextView>(R.id.tv_ark_tk_question_analysis_buy_member_method1_buy).clickWithTrigger {
            // Runs the first option's action and then closes, in that order, just like the second
            // option below.
            method1OnClick.invoke()
            dismiss()
        }
        findViewById<TextView>(R.id.tv_ark_tk_question_analysis_buy_member_method2_buy).clickWithTrigger {
            method2OnClick.invoke()
            dismiss()
        }
    }
}
