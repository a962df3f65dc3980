/*
 * Shows an exam node's time range and a status label, filling an inflated view binding from a
 * CurriculumNodeLeanDetail. setExamStateView is the only entry point and overwrites the texts on
 * each call.
 */
package com.obdevik.ccvideo.catalog.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.obdevik.catalog.enums.ExamCatalogStatus
import com.obdevik.ccvideo.databinding.ViewExamStateBinding
import com.obdevik.common.bean.arkcatalog.CurriculumNodeLeanDetail
import com.obdevik.common.utils.DateUtils
import com.obdevik.common.utils.changeToYMDHMSLong
import com.obdevik.common.utils.getYMD3
import com.obdevik.database.enums.LearnStatusEnum

/**
 * 考试状态View
 */
class ExamStateView : LinearLayout {
    var mContext: Context

    constructor(context: Context) : super(context) {
        mContext = context
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
    }

    /**
     * Inflated on first access with attachToRoot true, so the first call to setExamStateView is
     * what adds the child views to this layout.
     */
    val binding: ViewExamStateBinding by lazy {
        ViewExamStateBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * 设置考试状态
     */
    fun setExamStateView(nodeDetail: CurriculumNodeLeanDetail) {
        // Both ends are converted with changeToYMDHMSLong and formatted with the same getYMD3
        // pattern, then joined with a hyphen as "start-end".
        binding.tvViewPaperStateTime.text =
            "${
                DateUtils.getDateTimeFormat(
                    getYMD3().toString(),
                    changeToYMDHMSLong(nodeDetail.examStartTime)
                )
            }-${
                DateUtils.getDateTimeFormat(
                    getYMD3().toString(),
                    changeToYMDHMSLong(nodeDetail.examEndTime)
                )
            }"
        // A VIEW_SCORE learn status takes priority, so examStats is ignored once the node is in
        // that state.
        if (LearnStatusEnum.VIEW_SCORE.code == nodeDetail.learnStatus) {
            binding.tvViewPaperStateStatus.text = "已作答"
        } else {
            // An examStats matching none of the three codes leaves the status text as it was
            // before this call.
            when (nodeDetail.examStats) {
                ExamCatalogStatus.NOT_STARTED.code -> {
                    binding.tvViewPaperStateStatus.text = "未开始"
                }

                ExamCatalogStatus.IN_PROGRESS.code -> {
                    binding.tvViewPaperStateStatus.text = "进行中"
                }

                ExamCatalogStatus.FINISHED.code -> {
                    binding.tvViewPaperStateStatus.text = "已结束"
                }
            }
        }
    }
}
