/*
 * Binds video entries in a list. Each row loads the cover with a placeholder, sets the
 * playing-indicator group from `isPlay`, and shows the name, a 1-based row number and a formatted
 * duration.
 */
package com.quarivik.home.main.select.live.adapter

import coil.load
import com.quarivik.home.R
import com.quarivik.home.bean.SelectTopicVideoInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView

class SelectTopicDetailVideoAdapter :
    BaseQuickAdapter<SelectTopicVideoInfo, BaseViewHolder>(R.layout.item_select_topic_detail_video) {
    override fun convert(helper: BaseViewHolder, selectTopicCourse: SelectTopicVideoInfo) {
        helper.getView<RoundedImageView>(R.id.img_select_topic_detail_video_bg)
            .load(selectTopicCourse.cover) {
                placeholder(R.mipmap.ic_select_topic_detail_video_default)
            }
        // The group's visibility is driven only by `isPlay`, so every bind resets it and recycled
        // rows cannot keep a stale indicator.
        if (selectTopicCourse.isPlay) {
            helper.setGone(R.id.group_select_topic_detail_video_playing, true)
        } else {
            helper.setGone(R.id.group_select_topic_detail_video_playing, false)
        }
        helper.setText(R.id.tv_select_topic_detail_video_name, selectTopicCourse.name)
        // The number is the holder's position plus one, so the first row shows "1".
        helper.setText(
            R.id.tv_select_topic_detail_video_play_num,
            (helper.position + 1).toString()
        )
        // Values under 60 show with an "s" suffix, e.g. 45 gives "45s". Otherwise they are floored
        // to minutes, e.g. 150 gives 2 and "2min", and the remaining seconds are dropped.
        if (selectTopicCourse.duration < 60) {
            helper.setText(
                R.id.tv_select_topic_detail_video_play_time,
                "${selectTopicCourse.duration}s"
            )
        } else {
            val min = Math.floor(selectTopicCourse.duration.toDouble() / 60).toInt()
            helper.setText(R.id.tv_select_topic_detail_video_play_time, "${min}min")
        }
    }
}
