/*
 * Binds each collected course into a row with its title, its description and a cover image loaded
 * with a placeholder, hiding the description view when the description is null or empty.
 */
package com.obdevik.mine.collect.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.common.base.BaseApplication
import com.obdevik.iqh_mine_module.R
import com.obdevik.mine.model.CollectProduct
import com.makeramen.roundedimageview.RoundedImageView
import com.qh.tool.glide.loadImage

/**
 * 描述: 课程列表的adapter
 */
class CollectCourseListAdapter :
    BaseQuickAdapter<CollectProduct, BaseViewHolder>(R.layout.item_ark_collect_course) {
    override fun convert(helper: BaseViewHolder?, item: CollectProduct?) {
        helper?.setText(R.id.tv_item_collect_course_name, item?.title)
        helper?.setText(R.id.tv_item_collect_course_teacher, item?.desc)
        // With this adapter library, setVisible(false) makes the view invisible but keeps its
        // space, so the row height does not change when there is no description.
        helper?.setVisible(
            R.id.tv_item_collect_course_teacher,
            !TextUtils.isEmpty(item?.desc)
        )
        // The image is loaded with the application context, not the adapter's mContext that the
        // other adapters use.
        helper?.getView<RoundedImageView>(R.id.iv_collect_course)?.loadImage(
            BaseApplication.appContext,
            item?.mimageUrl,
            R.mipmap.ic_place_holder
        )
    }
}
