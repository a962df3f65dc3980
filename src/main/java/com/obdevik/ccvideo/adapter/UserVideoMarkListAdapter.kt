/*
 * Binds a user's VideoMark notes to rows showing offset over video length, the current offset, an
 * optional screenshot, optional text, a type icon, and delete and edit buttons that call back to
 * the owner. Because rows are recycled, every bind resets the top constraint of the duration label
 * with a ConstraintSet. The label goes under the content text when there is no screenshot and
 * under the screenshot otherwise.
 */
package com.obdevik.ccvideo.adapter

import android.text.TextUtils
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.ccvideo.R
import com.obdevik.common.bean.video.VideoMark
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.common.utils.ext.dp2Px
import com.obdevik.livemodule.utils.TimeUtil
import com.makeramen.roundedimageview.RoundedImageView
import com.qh.tool.glide.loadImage

/**
 * Deleting and editing are not done here; each lambda receives the tapped mark and the row
 * position it had at bind time.
 */
class UserVideoMarkListAdapter(
    var deleteVideoMark: (VideoMark, Int) -> Unit,
    var editVideoMark: (VideoMark, Int) -> Unit,
) :
    BaseQuickAdapter<VideoMark, BaseViewHolder>(R.layout.item_video_mark) {

    override fun convert(helper: BaseViewHolder?, item: VideoMark?) {

        helper?.apply {

            // The line view is removed on the last row and shown on every other row, so it never
            // trails past the final mark.
            if (position == data.size - 1) {
                //最后
                setGone(R.id.tv_video_mark_line, false)
            } else {
                //不是最后
                setGone(R.id.tv_video_mark_line, true)
            }

            // Offsets are in seconds and are scaled to milliseconds for formatting; for example,
            // timeOffset 75 and videoTime 600 pass 75000 and 600000 and are joined by a slash.
            setText(
                R.id.tv_video_mark_duration_position,
                TimeUtil.getFormatTime2(item!!.timeOffset * 1000L) + "/"
                        + TimeUtil.getFormatTime2(item.videoTime * 1000L)
            )


            setText(
                R.id.tv_video_mark_current_position,
                TimeUtil.getFormatTime2(item.timeOffset * 1000L)
            )

            val imageAddress: RoundedImageView? =
                getView(R.id.img_video_mark_screenshot)

            if (TextUtils.isEmpty(item.imageAddress)) {
                setGone(R.id.img_video_mark_screenshot, false)

                val constraint: ConstraintLayout =
                    getView(R.id.cl_video_mark) as ConstraintLayout

                //根据view对控件的约束进行创建一个set
                val constraintSet = ConstraintSet()

                constraintSet.clone(constraint);

                // With no screenshot, the label hangs off the content text: 35dp below it when the
                // content is empty and its group is hidden, 10dp below otherwise.
                if (TextUtils.isEmpty(item.content)) {
                    constraintSet.connect(
                        R.id.tv_video_mark_duration_position,
                        ConstraintSet.TOP,
                        R.id.tv_video_mark_content,
                        ConstraintSet.BOTTOM,
                        dp2Px(35f).toInt()
                    )
                } else {
                    constraintSet.connect(
                        R.id.tv_video_mark_duration_position,
                        ConstraintSet.TOP,
                        R.id.tv_video_mark_content,
                        ConstraintSet.BOTTOM,
                        dp2Px(10f).toInt()
                    )
                }

                // Writes the changed constraints back into the row's layout; cloning first keeps
                // every other constraint as it was.
                constraintSet.applyTo(constraint)

            } else {
                setGone(R.id.img_video_mark_screenshot, true)
                // A recycled row may keep the re-anchoring above, so the label goes back under the
                // screenshot, 8dp below it as the layout places it.
                val constraint: ConstraintLayout = getView(R.id.cl_video_mark)
                val constraintSet = ConstraintSet()
                constraintSet.clone(constraint)
                constraintSet.connect(
                    R.id.tv_video_mark_duration_position,
                    ConstraintSet.TOP,
                    R.id.img_video_mark_screenshot,
                    ConstraintSet.BOTTOM,
                    dp2Px(8f).toInt()
                )
                constraintSet.applyTo(constraint)
                // Loads the screenshot URL, with a placeholder picture shown while it loads.
                imageAddress!!.loadImage(
                    mContext, item.imageAddress, R.mipmap.iqh_placeholder_375x250
                )
            }

            if (TextUtils.isEmpty(item.content)) {
                //内容为null
                setGone(R.id.group_video_mark_content, false)
            } else {
                //内容不会null
                setGone(R.id.group_video_mark_content, true)
                setText(R.id.tv_video_mark_content, item.content)
            }

            //设置笔记类型
            when (item.type) {
                // Picks the icon by note type; an unknown type gets the same icon as a custom
                // note.
                VideoMark.STUDY_NOTE_FOCUS -> {
                    //重点笔记
                    setImageResource(R.id.img_video_mark_type, R.mipmap.ic_video_mark_keynote)
                }

                VideoMark.STUDY_NOTE_DOUBT -> {
                    //疑点笔记
                    setImageResource(R.id.img_video_mark_type, R.mipmap.ic_video_mark_doubtful_point)
                }

                VideoMark.STUDY_NOTE_CUSTOMIZATION -> {
                    //自定义笔记
                    setImageResource(R.id.img_video_mark_type, R.mipmap.ic_video_mark_customization)
                }
                else -> {
                    setImageResource(R.id.img_video_mark_type, R.mipmap.ic_video_mark_customization)
                }
            }

            // Listeners are replaced on each bind, and they capture this bind's item and position,
            // so removing rows without rebinding leaves the old positions in the remaining rows.
            getView<ImageView>(R.id.img_video_mark_delete).clickWithTrigger {
                deleteVideoMark(item, position)
            }

            getView<ImageView>(R.id.img_video_mark_edit).clickWithTrigger {
                editVideoMark(item, position)
            }
        }
    }
}
