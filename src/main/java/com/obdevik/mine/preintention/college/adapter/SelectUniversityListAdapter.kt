/*
 * Binds each chosen university's name into a row. When the row's delete icon is tapped, it passes
 * the row's position to removeItem, and the caller handles removing the item.
 */
package com.obdevik.mine.preintention.college.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.iqh_mine_module.R
import com.obdevik.mine.model.University

/**
 *类描述：待选院校adapter
 */
class SelectUniversityListAdapter(
    var removeItem: (Int) -> Unit,
) :
    BaseQuickAdapter<University, BaseViewHolder>(R.layout.item_exam_preparation_my_select_college) {

    override fun convert(helper: BaseViewHolder?, item: University?) {
        helper?.setText(R.id.tv_my_select_college_name, item!!.name)
        // The position is read when the tap happens, not when the row is bound, so it matches the
        // row's current place after earlier removals.
        helper?.getView<ImageView>(R.id.iv_select_college_delete)
            ?.clickWithTrigger {
                //移除
                removeItem.invoke(helper!!.position)
            }
    }
}
