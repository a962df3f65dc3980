/*
 * Binds VideoFeedBackType items into a list, showing each item's name and styling it by its
 * isSelect flag. Selected items get the main button color over a background shape; all others get
 * white text on a transparent background.
 */
package com.obdevik.ccvideo.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.ccvideo.R
import com.obdevik.common.base.BaseApplication

class VideoFeedBackTypeAdapter: BaseQuickAdapter<VideoFeedBackType, BaseViewHolder>(R.layout.item_video_feed_back_type)  {
    override fun convert(helper: BaseViewHolder?, item: VideoFeedBackType?) {
        val view = helper?.getView<TextView>(R.id.tv_ark_home_pop_select_text)
        view?.text=item?.name
        // Selection state is read from the item on every bind, so a changed isSelect only shows
        // once that row is bound again.
        if (item!!.isSelect){
            view?.setTextColor(ContextCompat.getColor(BaseApplication.appContext,R.color.color_button_main))
            view?.setBackgroundResource(R.drawable.shape_video_feed_back_item_bg)
        }else{
            view?.setTextColor(ContextCompat.getColor(BaseApplication.appContext,R.color.white))
            view?.setBackgroundResource(R.color.transparent)
        }
    }
}
