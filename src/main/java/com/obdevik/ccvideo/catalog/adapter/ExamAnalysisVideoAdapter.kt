/*
 * Binds each KnowledgeVideo to one row of a video list, showing its name and formatted duration.
 * The divider line shows on every row except the last, and the name takes the primary color when
 * the item is marked as playing, otherwise a plain text color. Null items are skipped.
 */
package com.obdevik.ccvideo.catalog.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.ccvideo.R
import com.obdevik.ccvideo.model.KnowledgeVideo
import com.obdevik.common.base.BaseApplication
import com.obdevik.livemodule.utils.TimeUtil

class ExamAnalysisVideoAdapter :
    BaseQuickAdapter<KnowledgeVideo, BaseViewHolder>(R.layout.item_exam_analysis_video) {
    override fun convert(helper: BaseViewHolder?, item: KnowledgeVideo?) {
        item?.let {
            helper?.setText(R.id.tv_exam_analysis_catalog_video_name, item.resourceName)
            helper?.setText(
                R.id.tv_exam_analysis_catalog_video_time,
                TimeUtil.getFormatTime2(item.duration * 1000L)
            )

            if (helper != null) {
                // Only the last row matches: with 3 items, position 2 equals size - 1, so its
                // divider is gone while rows 0 and 1 keep theirs.
                if (data.size - 1 == helper.position) {
                    helper.setGone(R.id.line_exam_analysis_catalog_video, false)
                } else {
                    helper.setGone(R.id.line_exam_analysis_catalog_video, true)
                }
            }

            // The color is set on both branches because recycled rows may still hold the other
            // color.
            if (it.isPlay) {
                helper?.setTextColor(
                    R.id.tv_exam_analysis_catalog_video_name,
                    ContextCompat.getColor(BaseApplication.appContext, R.color.colorPrimary)
                )
            } else {
                helper?.setTextColor(
                    R.id.tv_exam_analysis_catalog_video_name,
                    ContextCompat.getColor(BaseApplication.appContext, R.color.public_text6)
                )
            }
        }
    }
}
