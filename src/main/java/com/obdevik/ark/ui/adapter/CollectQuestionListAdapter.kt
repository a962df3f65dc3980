/*
 * Fills each saved-question row with the question's content and creation time; a null holder skips
 * the row.
 */
package com.obdevik.ark.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.ark.R
import com.obdevik.common.bean.collect.CollectQuestion

class CollectQuestionListAdapter : BaseQuickAdapter<CollectQuestion, BaseViewHolder>(R.layout.item_collect_question) {
    override fun convert(helper: BaseViewHolder?, item: CollectQuestion?) {
        helper?.setText(R.id.tv_item_collect_question_name,item?.content)
        helper?.setText(R.id.tv_item_collect_question_time,item?.createTime)
    }

}
