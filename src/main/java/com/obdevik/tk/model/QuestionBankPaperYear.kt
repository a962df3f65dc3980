/*
 * Mutable holder for one paper-year record, with every property defaulting to zero or empty.
 */
package com.obdevik.tk.model

data class QuestionBankPaperYear(
    var finishNum: Int = 0,
    var flag: Int = 0,
    var id: Int = 0,
    var name: String = "",
    var num: Int = 0,
    var paperId: Int = 0,
    var tabId: Int = 0,
    var year: String = ""
)
