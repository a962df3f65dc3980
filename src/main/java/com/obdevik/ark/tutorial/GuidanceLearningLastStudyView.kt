/*
 * Shows a "last studied" card with a chapter name. Tapping the card opens that chapter's video
 * through the video service, and the close icon hides the card. The binding is inflated on first
 * access, which happens in init. setLastStudy must be called to fill in the name and attach the
 * tap handler.
 */
package com.obdevik.ark.tutorial

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.obdevik.common.base.BaseApplication
import com.obdevik.common.bean.study.ReplayVideoInfo
import com.obdevik.common.iservice.VideoServiceARouterTurn
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.ark.databinding.ViewLastStudyGuidanceLearningBinding
import com.obdevik.database.entity.study.VideoStudyRecord

/**
 * Description: 入门课程学习 楼层之 上次在学
 */
class GuidanceLearningLastStudyView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val mBinding: ViewLastStudyGuidanceLearningBinding by lazy {
        // With attachToRoot true, the layout is added under this FrameLayout, so no addView call
        // is needed.
        ViewLastStudyGuidanceLearningBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        mBinding.ivClose.setOnClickListener {
            // Only the inner card is hidden. Later setLastStudy calls do not make it visible
            // again.
            mBinding.clLastStudyLayout.visibility = View.GONE
        }
    }

    /**
     * 设置数据
     */
    fun setLastStudy(lastLearnProgress: VideoStudyRecord) {
        mBinding.tvLastStudyCourseName.text = lastLearnProgress.chapterName
        // Each call replaces the handler with one that uses the record passed in. A sourceType
        // other than 1 or 3 makes the tap do nothing.
        mBinding.clLastStudyLayout.clickWithTrigger {
            // source type 1: replay video, 3: recorded video
            if (lastLearnProgress.sourceType == 1) {
                VideoServiceARouterTurn.getVideoService().goReplayVideo(
                        BaseApplication.currentActivity(),
                        ReplayVideoInfo().apply {
                            // For replays, the record's userProductId is sent as the courseId.
                            courseId = lastLearnProgress.userProductId
                            chapterId = lastLearnProgress.chapterId
                        }
                )
            } else if (lastLearnProgress.sourceType == 3) {
                // Recorded videos are opened by userProductId and chapterId directly, from the
                // current activity.
                VideoServiceARouterTurn.getVideoService().goRecordVideoForUserProductId(
                        BaseApplication.currentActivity(),
                        lastLearnProgress.userProductId,
                        lastLearnProgress.chapterId
                )
            }
        }
    }
}
