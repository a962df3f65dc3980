/*
 * Binds each QuestionSelectItem into an item_ark_special_find_list row, showing its content and a
 * participant-count line built from studentNum.
 */
package com.obdevik.find.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.find.model.QuestionSelectItem
import com.obdevik.iqh_find_module.R

class QASpecialFindListAdapter() :
    BaseQuickAdapter<QuestionSelectItem, BaseViewHolder>(R.layout.item_ark_special_find_list) {
    override fun convert(helper: BaseViewHolder?, item: QuestionSelectItem?) {

        helper?.setText(R.id.tv_special_find_list_title, item?.content)
        helper?.setText(R.id.tv_special_find_list_person_num, "${item?.studentNum}人参加讨论")


        // setVisible switches between VISIBLE and INVISIBLE, so only the first row shows the
        // divider and the other rows keep its space empty.
        if (helper != null && helper.position == 0) {
            helper.setVisible(R.id.view_special_find_list_line, true)
        } else {
            helper?.setVisible(R.id.view_special_find_list_line, false)

        }
    }
}
