/*
 * Bottom bar for building a set of questions, holding a clear text, a confirm button and a
 * wrong-question count label. It inflates its layout into itself and exposes those three views as
 * public fields. It has no behaviour of its own, so the host attaches click listeners and updates
 * the count through the fields.
 */
package com.obdevik.tk.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import com.obdevik.tk.R

/**
 * 制作题目底部布局
 */
class TkMakeQuestionBottomView : RelativeLayout {

    var mContext: Context? = null
    var mView: View? = null

    /**
     * 清除
     */
    var mErrorQuestionRemove: TextView? = null

    /**
     * 确定
     */
    var mErrorQuestionSure: Button? = null

    /**
     * 错题数量
     */
    var mErrorQuestionCount: TextView? = null

    /**
     * Both constructors do the same lookups, so a new child view must be added to each.
     */
    constructor(context: Context) : super(context) {
        mContext = context
        mView =
            LayoutInflater.from(context).inflate(R.layout.view_tk_make_question_bottom, this, true)
        // mView is never null here because inflate returns this view, so the safe call only guards
        // the type.
        mErrorQuestionRemove = mView?.findViewById(R.id.btn_ark_tk_make_error_question_remove)
        mErrorQuestionSure = mView?.findViewById(R.id.btn_ark_tk_make_error_question_sure)
        mErrorQuestionCount = mView?.findViewById(R.id.tv_ark_tk_make_error_question_count)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        mView =
            LayoutInflater.from(context).inflate(R.layout.view_tk_make_question_bottom, this, true)
        mErrorQuestionRemove = mView?.findViewById(R.id.btn_ark_tk_make_error_question_remove)
        mErrorQuestionSure = mView?.findViewById(R.id.btn_ark_tk_make_error_question_sure)
        mErrorQuestionCount = mView?.findViewById(R.id.tv_ark_tk_make_error_question_count)
    }

}
