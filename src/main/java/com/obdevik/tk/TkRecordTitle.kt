/*
 * Header item in the record list, typed as TK_RECORD_TITLE.
 */
package com.obdevik.tk

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * description: 题库记录
 */
data class TkRecordTitle(var name: String = ""
) : MultiItemEntity {
    override fun getItemType(): Int = TkConstants.TK_RECORD_TITLE
}
