/*
 * Heading row whose item type 0 sets it apart from AnswerReport rows (type 1).
 */
package com.obdevik.tk

import com.chad.library.adapter.base.entity.MultiItemEntity

data class AnswerReportTitle(
    var name:String=""
    ) :MultiItemEntity{

    override fun getItemType(): Int {
       return 0
    }
}
