/*
 * Groups paper and question tab lists; each starts as an empty list.
 */
package com.obdevik.tk.model

data class QuestionBankHomeTab (
    var paperList: List<QuestionBankHomeTabInfo> = ArrayList(),
    var questionList: List<QuestionBankHomeTabInfo> = ArrayList()
)
