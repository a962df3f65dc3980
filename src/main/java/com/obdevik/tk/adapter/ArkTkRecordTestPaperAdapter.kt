/*
 * Binds a mixed list of section titles and test paper records, registering one layout per itemType
 * in init and filling each row in convert. A record row shows the paper name, an optional tag, the
 * question count and the correct count, all read from QuestionBankAnswerInfo.
 */
package com.obdevik.tk.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obdevik.tk.R
import com.obdevik.tk.TkRecordTitle
import com.obdevik.tk.model.QuestionBankAnswerInfo

class ArkTkRecordTestPaperAdapter(listRecordTestPaper: List<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(listRecordTestPaper) {
    init {
        addItemType(0, R.layout.item_ark_tk_record_title_question)
        addItemType(2, R.layout.item_ark_tk_record_exercise_question)
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        // 0: section title, 2: test paper record
        when (item?.itemType) {
            0 -> {
                val multipleItem = item as TkRecordTitle
                helper?.setText(R.id.tv_record_title_name,multipleItem.name)

            }
            2 -> {
                val multipleItem = item as QuestionBankAnswerInfo
                helper?.setText(R.id.tv_record_exercise_question_title,multipleItem.businessName)
                helper?.setText(R.id.tv_record_exercise_question_person_type,multipleItem.tabName)
                // setGone takes a visible flag, so the tag text is shown only when tabName is
                // non-empty and removed from the layout otherwise.
                helper?.setGone(R.id.tv_record_exercise_question_person_type,!TextUtils.isEmpty(multipleItem.tabName))
                // For example, a questionCount of 20 renders as 共20道题.
                helper?.setText(R.id.tv_record_exercise_question_person_num, "共${multipleItem.questionCount}道题")
                helper?.setText(R.id.tv_record_exercise_question_person_ok_num, multipleItem.correctCount.toString())

            }


        }
    }


}
