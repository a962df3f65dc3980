/*
 * Binds each Curriculum into a list row showing its name and, only while isEdited is true, a
 * selection icon whose image depends on whether the item is already downloaded and whether it is
 * selected. setSelectAll rewrites isSelected on every item and then redraws the whole list. Every
 * row also decides whether its divider line shows, hiding it on the last row.
 */
package com.obdevik.ccvideo.view.curriculum.adapter

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.ccvideo.R
import com.obdevik.common.bean.pdf.Curriculum

/**
 * 作用描述: 课程列表
 */
class CurriculumListAdapter : BaseQuickAdapter<Curriculum, BaseViewHolder>(R.layout.item_curriculum_list) {

    /**
     * convert reads this on every bind, so rows already on screen only change after they are
     * rebound, for example by notifyDataSetChanged.
     */
    var isEdited: Boolean = false

    override fun convert(helper: BaseViewHolder?, item: Curriculum?) {

        if (helper != null) {
            if (item != null) {
                helper.setText(R.id.tv_curriculum_title, item.name)

                val ivCurriculumSelect = helper.getView<ImageView>(R.id.iv_curriculum_select)
                ivCurriculumSelect.visibility = if (isEdited) View.VISIBLE else View.GONE

                if (isEdited) {
                    // A downloaded item in edit mode always gets the fixed icon, whatever its
                    // isSelected value, and its background view is made visible.
                    if (item.isDownLoad) {//downloaded
                        helper.setImageResource(R.id.iv_curriculum_select, R.drawable.icon_down_load_no_check2)
                        helper.setGone(R.id.view_curriculum_background, true)
                    } else {
                        helper.setGone(R.id.view_curriculum_background, false)
                        helper.setImageResource(R.id.iv_curriculum_select, if (item.isSelected) R.drawable.icon_down_load_check else R.drawable.icon_down_load_un_check)
                    }
                } else {
                    helper.setGone(R.id.view_curriculum_background, false)
                }
            }
        }

        // Only the final row hides its divider. For example, with 3 items the row at position 2
        // hides it and rows 0 and 1 show it.
        if (helper != null && helper.position == data.size - 1) {
            helper.setGone(R.id.view_curriculum_line, false)
        } else if (helper != null) {
            helper.setGone(R.id.view_curriculum_line, true)
        }
    }

    fun setSelectAll(isSelectAll: Boolean) {
        // Downloaded items stay unselected, as taps leave them, so select-all never queues them.
        for (curriculum: Curriculum in data) {
            curriculum.isSelected = isSelectAll && !curriculum.isDownLoad
        }

        notifyDataSetChanged()
    }
}
