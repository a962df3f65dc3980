/*
 * Binds each TrainingRecommend into an item_ark_find_share row of a BaseQuickAdapter list. Each
 * row gets a date from publishTime, a title that gains a tag only when the item is both flagged
 * and shown as top, and an image loaded through the loadImage extension with a mipmap fallback.
 */
package com.obdevik.find.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.utils.changeToYMDHMSLong
import com.obdevik.common.utils.getDateYMD
import com.obdevik.find.TagTextView
import com.obdevik.find.model.TrainingRecommend
import com.obdevik.iqh_find_module.R
import com.makeramen.roundedimageview.RoundedImageView
import com.qh.tool.glide.loadImage

class FindConsultDetailAdapter() :
    BaseQuickAdapter<TrainingRecommend, BaseViewHolder>(R.layout.item_ark_find_share) {
    override fun convert(helper: BaseViewHolder?, item: TrainingRecommend?) {

        helper?.setText(R.id.tv_find_share_time, item?.publishTime?.changeToYMDHMSLong()?.getDateYMD())
        val icon = helper?.getView<RoundedImageView>(R.id.img_find_share_pic)
        var title = helper?.getView<TagTextView>(R.id.tv_find_share_title)

        // Both flags must equal 1; either one alone gives a plain title with no tag.
        if (item?.isTop == 1 && item?.showTop == 1) {
            title?.setContentAndTag(item?.title, arrayListOf("置顶"))
        } else {
            title?.setText(item?.title)
        }

        icon?.loadImage(BaseApplication.appContext, item?.images, R.mipmap.ic_find_empty)

        // In this adapter library setGone(id, false) makes the view GONE, so the divider is
        // removed only under the last row and shown on every other row.
        if (helper != null && helper.position == data.size - 1) {
            helper.setGone(R.id.view_find_share_line, false)
        } else {
            helper?.setGone(R.id.view_find_share_line, true)

        }
    }
}
