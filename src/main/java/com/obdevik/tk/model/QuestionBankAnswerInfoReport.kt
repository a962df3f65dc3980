/*
 * Gathers result data for one answer session as mutable fields: counts, id lists, a ratio and
 * nested per-question reports.
 */
package com.obdevik.tk.model

/**
 * Every default is zero or empty except score, which defaults to null.
 */
data class QuestionBankAnswerInfoReport(
    var answerTime: Int = 0,
    var batchId: Int = 0,
    var firstAnswerId: Int = 0,
    var correctQuestionCount: Int = 0,
    var correctQuestionIds: List<Int> = ArrayList(),
    var correctRatio: Double = 0.0,
    var id: Int = 0,
    var isTrue: List<Int> = ArrayList(),
    var questionIds: List<Int> = ArrayList(),
    var questionReportList: List<QuestionReport> = ArrayList(),
    var score: Double? = null,
    var wrongQuestionCount: Int = 0,
    var wrongQuestionIds: List<Int> = ArrayList()
)
