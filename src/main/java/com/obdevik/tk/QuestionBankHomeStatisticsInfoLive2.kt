/*
 * Statistics info marked as list item type 2, so a multi-item adapter can tell it apart from types
 * 3 and 4.
 */
package com.obdevik.tk

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obdevik.tk.model.QuestionBankHomeStatisticsInfo

class QuestionBankHomeStatisticsInfoLive2 : QuestionBankHomeStatisticsInfo(),MultiItemEntity {
    override fun getItemType(): Int {
        return 2
    }


}
