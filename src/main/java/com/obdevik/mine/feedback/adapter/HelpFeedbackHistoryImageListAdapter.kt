/*
 * Shows the images attached to a past help-and-feedback entry, one image per path string, each
 * loaded through the adapter's context with a placeholder.
 */
package com.obdevik.mine.feedback.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.iqh_mine_module.R
import com.qh.tool.glide.loadImage

/**
 * 描述: 帮助与反馈的历史记录展示图片
 */
class HelpFeedbackHistoryImageListAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_help_feedback_history_image) {
    override fun convert(helper: BaseViewHolder?, path: String?) {
        // Both !! assertions throw if the holder is null or the row layout lacks the image view.
        with(helper!!) {
            getView<ImageView>(R.id.img_help_feedback_history)!!
                .loadImage(mContext, path, R.mipmap.ic_place_holder)
        }
    }
}
