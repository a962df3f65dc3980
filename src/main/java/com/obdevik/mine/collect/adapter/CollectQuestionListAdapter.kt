/*
 * Shows each collected question as a row with its content and creation time. createTime is shown
 * as stored, without the relative formatting the message adapters use.
 */
package com.obdevik.mine.collect.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.iqh_mine_module.R
import com.obdevik.mine.model.CollectQuestion

/**
 * 描述: 试题列表的adapter
 */
class CollectQuestionListAdapter :
    BaseQuickAdapter<CollectQuestion, BaseViewHolder>(R.layout.item_collect_question) {
    override fun convert(helper: BaseViewHolder?, item: CollectQuestion?) {
        helper?.setText(R.id.tv_item_collect_question_name, item?.content)
        helper?.setText(R.id.tv_item_collect_question_time, item?.createTime)
    }
}
