/*
 * Binds each QuestionMockExam to one list row, showing its title, a formatted start–end time
 * range, a participant count, and a status-dependent action label with the text that follows the
 * count. Taps on the action view are passed to the constructor callback with the row's item, so
 * the caller decides what each status does.
 */
package com.obdevik.tk.mock

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.common.utils.DateUtils
import com.obdevik.common.utils.HM
import com.obdevik.common.utils.changeToYMDHMSLong
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.common.utils.mD3
import com.obdevik.tk.R
import com.obdevik.tk.model.QuestionMockExam

/**
 * mockExamOnClick receives the bound item each time the row's action view is tapped.
 */
class MockExamListAdapter(val mockExamOnClick: (data: QuestionMockExam) -> Unit) :
    BaseQuickAdapter<QuestionMockExam, BaseViewHolder>(R.layout.item_ark_tk_record_mock_exam) {

    override fun convert(helper: BaseViewHolder?, item: QuestionMockExam?) {
        helper?.setText(R.id.tv_record_mock_exam_title, item?.examName)
        // Both timestamps go through changeToYMDHMSLong and are then formatted with the same mD3
        // plus HM pattern, joined by a space, giving "start-end" after the label.
        helper?.setText(
            R.id.tv_record_mock_exam_time, "考试时间：${
                DateUtils.getDateTimeFormat(mD3 + " " + HM, changeToYMDHMSLong(item?.examStartTime))
            }-${DateUtils.getDateTimeFormat(mD3 + " " + HM, changeToYMDHMSLong(item?.examEndTime))}"
        )
        // answerNum is turned into text with Kotlin's nullable toString, so a null count shows as
        // the text "null".
        helper?.setText(R.id.tv_record_mock_exam_person_num, item?.answerNum.toString())

        // The listener is set again on every bind, so it captures the item for this position
        // rather than an item bound to the reused view earlier.
        helper?.getView<TextView>(R.id.tv_record_mock_exam_view_grades)?.clickWithTrigger {
            mockExamOnClick(item!!)
        }
        // The status sets both the action label and the count suffix. The when has no else branch,
        // so a status outside these five constants leaves both views with whatever text they
        // already held.
        when (item?.status) {
            QuestionMockExam.MOCK_EXAM_PENDING_APPOINTMENTS ->{
                helper?.setText(R.id.tv_record_mock_exam_view_grades, "预约考试")
                helper?.setText(R.id.tv_record_mock_exam_answer_cards, "人已预约")
            }
            QuestionMockExam.MOCK_EXAM_RESERVATION_HAS_BEEN_MADE -> {
                helper?.setText(R.id.tv_record_mock_exam_view_grades, "已预约")
                helper?.setText(R.id.tv_record_mock_exam_answer_cards, "人已预约")
            }
            QuestionMockExam.MOCK_EXAM_TAKE_THE_EXAM -> {
                helper?.setText(R.id.tv_record_mock_exam_view_grades, "参加考试")
                helper?.setText(R.id.tv_record_mock_exam_answer_cards, "人正在考试")
            }
            QuestionMockExam.MOCK_EXAM_VIEW_GRADES -> {
                helper?.setText(R.id.tv_record_mock_exam_view_grades, "查看成绩")
                helper?.setText(R.id.tv_record_mock_exam_answer_cards, "人已考试")
            }
            QuestionMockExam.MOCK_EXAM_ENDED -> {
                helper?.setText(R.id.tv_record_mock_exam_view_grades, "已结束")
                helper?.setText(R.id.tv_record_mock_exam_answer_cards, "人已考试")
            }
        }
    }
}
