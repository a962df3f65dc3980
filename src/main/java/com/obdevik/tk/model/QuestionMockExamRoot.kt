/*
 * Holds one page of mock exam entries with paging counts, where total is kept as a string.
 */
package com.obdevik.tk.model

data class QuestionMockExamRoot (
    var pageNum: Int = 0,
    var pageSize: Int = 0,
    var pages: Int = 0,
    var total: String = "",
    var data: MutableList<QuestionMockExam> = mutableListOf(),
)
