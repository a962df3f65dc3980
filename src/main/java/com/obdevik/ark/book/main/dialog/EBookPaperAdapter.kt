/*
 * Binds exam papers to list rows and switches each row between an unanswered and an answered
 * state, depending on whether the paper has an answer record id. Taps on the two buttons go to the
 * goExam and goReport callbacks supplied by the owner.
 */
package com.obdevik.ark.book.main.dialog

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.ark.R
import com.obdevik.ark.model.book.EBookPaper
import com.obdevik.common.utils.ext.clickWithTrigger

class EBookPaperAdapter(
        var goExam: (EBookPaper) -> Unit,
        var goReport: (EBookPaper) -> Unit
) : BaseQuickAdapter<EBookPaper, BaseViewHolder>(R.layout.item_book_main_paper) {
    override fun convert(helper: BaseViewHolder?, item: EBookPaper?) {
        helper!!.setText(R.id.tv_book_main_exam_name, item!!.paperName)
        // A nonzero answerInfoId marks an answered paper. For example, 57 gives the retake label
        // and a visible report button, while 0 gives the exam label and hides the button.
        if (item.answerInfoId != 0) {
            helper.setText(R.id.tv_book_main_exam_study, "再做一次")
            helper.setGone(R.id.tv_book_main_exam_report, true)
        } else {
            helper.setText(R.id.tv_book_main_exam_study, "去考试")
            helper.setGone(R.id.tv_book_main_exam_report, false)
        }
        with(helper) {
            val study = getView<TextView>(R.id.tv_book_main_exam_study)
            val analyze = getView<TextView>(R.id.tv_book_main_exam_report)
            study.clickWithTrigger {
                goExam(item)
            }
            analyze.clickWithTrigger {
                goReport(item)
            }
        }
    }
}
