/*
 * Binds every collected-question row with the same fixed exam title and question-type text; the
 * item passed to convert is not read, so all rows look alike.
 */
package com.obdevik.tk.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.tk.R
import com.obdevik.tk.model.QuestionBankErrorInfo

/**
 *收藏的题目adapter
 */
class ArkTkCollectQuestionAdapter :
    BaseQuickAdapter<QuestionBankErrorInfo, BaseViewHolder>(R.layout.item_ark_tk_collect_question) {

    override fun convert(helper: BaseViewHolder?, item: QuestionBankErrorInfo?) {
        //最左边的标题
        helper?.setText(R.id.tv_collect_question_title, "2020年全国硕士研究生入学统一考试思想政治理论试题")
        helper?.setText(R.id.tv_collect_question_person_type, "单选题")
    }

}
