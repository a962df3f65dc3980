/*
 * One page of QuestionBankPaperYear records with paging counters; total is held as a String.
 */
package com.obdevik.tk.model

data class QuestionBankPaperYearRoot(
    var pageNum: Int = 0,
    var pageSize: Int = 0,
    var pages: Int = 0,
    var total: String = "",
    var data: List<QuestionBankPaperYear> = ArrayList()
)
