/*
 * Renders the exercise record as a mixed list of title rows and test-paper question rows, choosing
 * each layout from the item's itemType as registered in init. convert casts by that same type, so
 * an item reporting type 0 must be a TkRecordTitle and one reporting type 2 must be a
 * QuestionBankAnswerInfo, or the cast throws.
 */
package com.obdevik.tk.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obdevik.tk.R
import com.obdevik.tk.TkRecordTitle
import com.obdevik.tk.model.QuestionBankAnswerInfo

class ArkTkRecordExerciseAdapter(listRecordExercise: List<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(listRecordExercise) {
    init {
        // item type 0: title row, item type 2: test paper question row
        addItemType(0,R.layout.item_ark_tk_record_title_question)
        addItemType(2,R.layout.item_ark_tk_record_test_paper_question)
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        // convert binds nothing for an item of any other type or for a null item.
        when (item?.itemType) {
            0 -> {
                val tkRecordTitle = item as TkRecordTitle
                helper?.setText(R.id.tv_record_title_name,tkRecordTitle.name)
            }
            2 -> {
                val questionBankAnswerInfo  = item as QuestionBankAnswerInfo
                // In question rows, businessName fills the title and tabName fills the type label.
                helper?.setText(R.id.tv_record_test_paper_question_title,questionBankAnswerInfo.businessName)
                helper?.setText(R.id.tv_record_test_paper_question_type,questionBankAnswerInfo.tabName)
            }

        }
    }


}
