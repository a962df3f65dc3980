/*
 * Supplies the subtitle row type for the same multi-item list, holding its text and an Android
 * Gravity value that defaults to centered.
 */
package com.obdevik.common.bean.preintention

import android.view.Gravity
import com.chad.library.adapter.base.entity.MultiItemEntity

data class ExamStageSubTitle(var subtitle: String = "",var gravity:Int = Gravity.CENTER) : MultiItemEntity {
    override fun getItemType(): Int {
        return ExamStage.FOR_REFERENCE_EXAM_SUB_TITLE
    }
}
