/*
 * Record-list item whose adapter item type is always TK_RECORD_TEST_PAPER.
 */
package com.obdevik.tk

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * description: 题库 记录 - 模拟试卷
 */
data class TkRecordTestPaper(
    var name: String = "")
    : MultiItemEntity {
    override fun getItemType(): Int = TkConstants.TK_RECORD_TEST_PAPER
}
