/*
 * Binds each CourseMoreFunction to an item_ark_studycenter_group row: the item's name fills the
 * group title text, and its src is loaded into the group icon through the loadImage extension.
 */
package com.obdevik.ark.course.center

import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.ark.R
import com.obdevik.ark.ui.CourseMoreFunction
import com.qh.tool.glide.loadImage

class StudyCenterItemAdapter :
        BaseQuickAdapter<CourseMoreFunction, BaseViewHolder>(R.layout.item_ark_studycenter_group) {
    override fun convert(helper: BaseViewHolder?, item: CourseMoreFunction?) {
        val itemSrc = item?.src
        helper?.setText(R.id.tv_study_center_group_name, item?.name)
            val ivStudyCenterGroupIcon = helper!!.getView<ImageView>(R.id.img_study_center_group_icon)
            val rlStudyCenterGroupRoot = helper.getView<ConstraintLayout>(R.id.rl_study_center_group_root)
            // Both helper and src are asserted non-null here, so binding expects every item to
            // carry an image source.
            ivStudyCenterGroupIcon!!.loadImage(mContext,itemSrc!!)
    }
}
