/*
 * Bundles two totals with a list of question items; defaults are zero and an empty list.
 */
package com.obdevik.find.model

data class QuestionSelectFind(
    var questionTotalNum: Int=0,
    var studentTotalNum: Int=0,
    var questionBaseVOList: List<QuestionSelectItem> = arrayListOf()
)
