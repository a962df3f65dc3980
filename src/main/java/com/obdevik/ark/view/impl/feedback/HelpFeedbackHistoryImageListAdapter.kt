/*
 * Binds one image URL per grid cell for a feedback entry and loads it into the cell's ImageView
 * through ImageLoadUtil, with R.mipmap.ic_place_holder as the placeholder;
 * HelpFeedbackHistoryListAdapter supplies the URLs.
 */
package com.obdevik.ark.view.impl.feedback

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.ark.R
import com.obdevik.common.utils.glide.ImageLoadUtil

class HelpFeedbackHistoryImageListAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_help_feedback_history_image) {

    override fun convert(helper: BaseViewHolder?, item: String?) {
        val imgImages = helper!!.getView<ImageView>(R.id.img_help_feedback_history)
        ImageLoadUtil.getInstance().load(imgImages, item, R.mipmap.ic_place_holder)
    }
}
