/*
 * Shows a bottom dialog with one answer string, prefixed by a fixed label, in a panel as wide as
 * the screen.
 */
package com.obdevik.ark.book.main.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.obdevik.ark.R

class EBookQuestionAnswerDialog(context: Activity, val answer: String ="") :
    Dialog(context, R.style.BottomEnterDialogStyle) {

    init {
        setContentView(R.layout.dialog_book_question_answer)
        // Zero decor padding together with MATCH_PARENT width is what lets the panel reach both
        // screen edges.
        val mWindow = window!!
        val lp = mWindow.attributes
        lp.gravity = Gravity.BOTTOM
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        val mView = mWindow.decorView
        mView.setPadding(0, 0, 0, 0)
        mWindow.attributes = lp
        // With the default empty answer, only the label is shown.
        findViewById<TextView>(R.id.tv_book_question_answer).text = "答案：$answer"
    }

}
