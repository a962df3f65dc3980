/*
 * Statistics info marked as list item type 4, so a multi-item adapter can tell it apart from types
 * 2 and 3.
 */
package com.obdevik.tk

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obdevik.tk.model.QuestionBankHomeStatisticsInfo

class QuestionBankHomeStatisticsInfoLive4 : QuestionBankHomeStatisticsInfo(),MultiItemEntity {
    override fun getItemType(): Int {
        return 4
    }
}
