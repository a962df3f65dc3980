/*
 * Holds one page of answer records together with the paging counters that describe it.
 */
package com.obdevik.tk.model

data class QuestionBankAnswerInfoRoot(
    var data: List<QuestionBankAnswerInfo> = ArrayList(),
    var pageNum: Int = 0,
    var pageSize: Int = 0,
    var pages: Int = 0,
    var total: Int = 0) {

}
