/*
 * Binds a mixed list of section titles and mock exam records into a RecyclerView, picking a layout
 * per item by its itemType. The layouts for types 0 and 2 are registered once in init. convert
 * then fills each row by casting the item to the class its type implies and setting the row's
 * texts; any other type leaves the row unfilled.
 */
package com.obdevik.tk.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obdevik.common.utils.DateUtils
import com.obdevik.common.utils.changeToYMDHMSLong
import com.obdevik.common.utils.getHM
import com.obdevik.common.utils.getMD3
import com.obdevik.tk.R
import com.obdevik.tk.TkRecordTitle
import com.obdevik.tk.model.QuestionBankAnswerInfo

class ArkTkRecordMockExamAdapter(listRecordTestPaper: List<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(listRecordTestPaper) {
    init {
        addItemType(0, R.layout.item_ark_tk_record_title_question)
        addItemType(2, R.layout.item_ark_tk_record_mock_exam)
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        // 0: section title, 2: mock exam record
        when (item?.itemType) {
            0 -> {
                // Type 0 rows must be TkRecordTitle objects; any other class here throws
                // ClassCastException.
                val multipleItem = item as TkRecordTitle
                helper?.setText(R.id.tv_record_title_name,multipleItem.name)

            }
            2 -> {
                val multipleItem = item as QuestionBankAnswerInfo
                helper?.setText(R.id.tv_record_mock_exam_title,multipleItem.businessName)
                // Start and end times each go through changeToYMDHMSLong and then the same pattern
                // built from getMD3() and getHM(), joined by a dash.
                helper?.setText(R.id.tv_record_mock_exam_time,"考试时间："+ DateUtils.getDateTimeFormat(getMD3()+" "+getHM(), changeToYMDHMSLong(multipleItem.examStartTime)) + "-" + DateUtils.getDateTimeFormat(getMD3()+" "+getHM(), changeToYMDHMSLong(multipleItem.examEndTime)))
                helper?.setText(R.id.tv_record_mock_exam_person_num, multipleItem.answerNum.toString())
                helper?.setText(R.id.tv_record_mock_exam_view_grades,"查看成绩")
                helper?.setText(R.id.tv_record_mock_exam_answer_cards,"人已考试")

            }


        }
    }


}
