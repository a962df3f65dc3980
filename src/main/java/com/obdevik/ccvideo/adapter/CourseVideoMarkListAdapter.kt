/*
 * Binds each CourseVideoMark to one row of a list of marks. Each bind hides the two line views at
 * the ends of the list and colors texts and swaps icons by the item's isSelect flag. It also shows
 * the offset, shows importance as a nested row of five stars drawn by StarRatingViewListAdapter,
 * and adds a difficulty label. The selection state lives on the items, so a change to isSelect
 * only shows once the caller rebinds the affected rows.
 */
package com.obdevik.ccvideo.adapter

import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.ccvideo.R
import com.obdevik.ccvideo.model.CourseVideoMark
import com.obdevik.livemodule.utils.TimeUtil
import com.qh.tool.glide.GlideUtils

class CourseVideoMarkListAdapter :
    BaseQuickAdapter<CourseVideoMark, BaseViewHolder>(R.layout.item_course_video_mark) {

    /**
     * Reads only the item and the adapter's data size, so every bind resets visibility, colors,
     * icons and texts left on a recycled row; item is asserted non-null just below.
     */
    override fun convert(helper: BaseViewHolder?, item: CourseVideoMark?) {
        helper?.apply {
            // In BaseViewHolder, setGone(id, true) makes the view visible and false makes it gone.
            // With three rows, row 0 hides tv_course_video_mark_line_top, row 1 shows both line
            // views and row 2 hides tv_course_video_mark_line; a single row hides both.
            if (data.size == 1) {
                //此时是第一个 且只有一个
                // 最后
                setGone(R.id.tv_course_video_mark_line, false)
                setGone(R.id.tv_course_video_mark_line_top, false)
            } else {

                if (position == 0) {
                    //此时是第一个  且不是最后一个
                    setGone(R.id.tv_course_video_mark_line_top, false)
                    setGone(R.id.tv_course_video_mark_line, true)
                } else if (position == data.size - 1) {
                    // 最后
                    setGone(R.id.tv_course_video_mark_line, false)
                    setGone(R.id.tv_course_video_mark_line_top, true)
                } else {
                    setGone(R.id.tv_course_video_mark_line, true)
                    setGone(R.id.tv_course_video_mark_line_top, true)
                }
            }

            // Selected rows use the main button color for every text; otherwise the title is white
            // and the other texts use white_70.
            val videoContentSelect: Int = ContextCompat.getColor(
                mContext,
                if (item!!.isSelect) R.color.color_button_main
                else R.color.white_70
            )

            val videoTitleSelect: Int = ContextCompat.getColor(
                mContext,
                if (item.isSelect) R.color.color_button_main
                else R.color.white
            )


            setTextColor(R.id.tv_course_video_mark_duration_position, videoContentSelect)
            //标题颜色
            setTextColor(R.id.tv_course_video_mark_content, videoTitleSelect)
            //关键点颜色
            setTextColor(R.id.tv_course_video_mark_key_point, videoContentSelect)

            setTextColor(R.id.tv_course_video_mark_difficulty, videoContentSelect)

            val videoMakeTag: ImageView = getView<ImageView>(R.id.img_course_video_mark_tag)!!

            // The GIF is loaded on every bind, but the branch below shows it only on the selected
            // row.
            GlideUtils.loadGif(
                mContext, videoMakeTag,
                R.mipmap.icon_course_video_mark_list_live
            )

            if (item.isSelect) {
                setImageResource(R.id.iv_course_video_mark_point_tag, R.mipmap.ic_video_mark_point_tag)
                setGone(R.id.img_course_video_mark_tag, true)
            } else {
                setImageResource(R.id.iv_course_video_mark_point_tag, R.mipmap.ic_video_mark_point_tag_no_select)
                setGone(R.id.img_course_video_mark_tag, false)
            }

            //课件时间职位
            setText(
                R.id.tv_course_video_mark_duration_position,
                TimeUtil.getFormatTime2(item.timeOffset * 1000L)
            )

            setText(R.id.tv_course_video_mark_content, item.knowledgePoint)

            //如果所有为0 则不展示关键点与难易度 反之则展示
            if (item.importanceLevel == 0 && item.difficultyLevel == 0) {
                setGone(R.id.view_course_video_mark, true)
            } else {
                setGone(R.id.view_course_video_mark, false)
            }


            if (item.importanceLevel == 0) {
                setGone(R.id.group_course_video_mark_key_point, false)
            } else {
                setGone(R.id.group_course_video_mark_key_point, true)

                // A new inner adapter and horizontal layout manager are attached on each bind,
                // replacing whatever a recycled row held.
                val starRatingViewListAdapter = StarRatingViewListAdapter()

                val rcvCourseVideoMarkKeyPoint: RecyclerView = this.getView(R.id.rcv_course_video_mark_key_point)

                rcvCourseVideoMarkKeyPoint.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)

                rcvCourseVideoMarkKeyPoint.adapter = starRatingViewListAdapter

                // Five stars start empty, and the first importanceLevel of them are filled: yellow
                // on the selected row, grey otherwise. For example, level 3 on an unselected row
                // gives grey, grey, grey, empty, empty.
                val starRatingViewArray = Array(5) { StarRatingView() }

                for (i in 1..item.importanceLevel) {
                    starRatingViewArray[i - 1].apply {
                        starRatingState = if (item.isSelect) {
                            StarRatingView.STAR_RATING_SELECT
                        } else {
                            StarRatingView.STAR_RATING_GREY
                        }
                    }
                }
                starRatingViewListAdapter.setNewData(starRatingViewArray.toMutableList())
            }

            if (item.difficultyLevel == 0) {
                setGone(R.id.tv_course_video_mark_difficulty, false)
            } else {
                setGone(R.id.tv_course_video_mark_difficulty, true)

                // Levels 1, 2 and 3 set the easy, medium and hard labels.
                when (item.difficultyLevel) {
                    1 -> {
                        setText(R.id.tv_course_video_mark_difficulty, "难度:简单")
                    }

                    2 -> {
                        setText(R.id.tv_course_video_mark_difficulty, "难度:中等")
                    }

                    3 -> {
                        setText(R.id.tv_course_video_mark_difficulty, "难度:困难")
                    }
                }
            }
        }
    }
}
