/*
 * Shows a bottom-anchored, full-width dialog with a question's answer and analysis rendered in
 * MathView, hiding each section whose text is empty. A placeholder appears only when both texts
 * are empty, and all content is set once in the constructor.
 */
package com.obdevik.ark.book.main.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.obdevik.ark.R
import com.obdevik.common.mathweb.MathView

class EBookPaperAnswerDialog(
    context: Activity,
    answer: String = "",
    analyze: String = ""
) : Dialog(context, R.style.BottomEnterDialogStyle) {

    /**
     * setContentView must run first, because every findViewById below looks up views in that
     * layout.
     */
    init {
        setContentView(R.layout.dialog_book_paper_answer)
        val window = window
        val params = window!!.attributes
        params.gravity = Gravity.BOTTOM
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Clearing the decor padding lets the MATCH_PARENT width reach the screen edges, and the
        // edited attributes are then assigned back so the window applies them.
        window.decorView.setPadding(0, 0, 0, 0)
        window.attributes = params
        val ivClose: ImageView = findViewById(R.id.iv_book_paper_answer_close)
        ivClose.setOnClickListener {
            dismiss()
        }
        val mathAnswer: MathView = findViewById(R.id.math_view_answer)
        val llAnswer: RelativeLayout = findViewById(R.id.rl_answer_title)
        if (answer.isNotEmpty()) {
            llAnswer.visibility = View.VISIBLE
            mathAnswer.visibility = View.VISIBLE
            mathAnswer.setDisplayText(answer)
        } else {
            llAnswer.visibility = View.GONE
            mathAnswer.visibility = View.GONE
        }
        val mathAnalyze: MathView = findViewById(R.id.math_view_analyze)
        val llAnalyze: RelativeLayout = findViewById(R.id.rl_analyze_title)
        if (analyze.isNotEmpty()) {
            llAnalyze.visibility = View.VISIBLE
            mathAnalyze.visibility = View.VISIBLE
            mathAnalyze.setDisplayText(analyze)
        } else {
            llAnalyze.visibility = View.GONE
            mathAnalyze.visibility = View.GONE
        }
        // With the default arguments both strings are empty, so only this placeholder shows. An
        // answer of "x=2" with an empty analysis hides the placeholder and shows just the answer
        // section.
        if (answer.isNotEmpty() || analyze.isNotEmpty()) {
            findViewById<TextView>(R.id.tv_no_analyze).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_no_analyze).visibility = View.VISIBLE
        }
    }
}
