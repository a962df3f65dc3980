/*
 * One page of QuestionBankErrorInfo records with integer paging counters, all defaulting to zero.
 */
package com.obdevik.tk.model

data class QuestionBankQuestionBookData(
    var data: List<QuestionBankErrorInfo> = ArrayList(),
    var pageNum: Int = 0,
    var pageSize: Int = 0,
    var pages: Int = 0,
    var total: Int = 0
)
