/*
 * Describes one selectable stage entry that a multi-item list adapter can display and that can be
 * serialized.
 */
package com.obdevik.common.bean.preintention

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

data class ExamStage(var title: String = "", var subtitle: String? = "",var value:String = "",var choose:Boolean = false) :
    MultiItemEntity, Serializable {
    companion object {
        var FOR_REFERENCE_EXAM_TITLE = 0
        var FOR_REFERENCE_EXAM_SUB_TITLE = 1

    }

    /**
     * Every instance reports the title view type, even when subtitle is set.
     */
    override fun getItemType(): Int {
        return FOR_REFERENCE_EXAM_TITLE
    }
}
