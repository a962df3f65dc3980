/*
 * Holds one answer record as mutable fields; every field has a zero, empty-string or empty-list
 * default, so it can be built with no arguments.
 */
package com.obdevik.tk.model

data class QuestionBankAnswerInfoInfo(
    var answerTime: Int = 0,
    var businessId: String = "",
    var errorQuestion: String = "",
    var id: Int = 0,
    var paperId: Int = 0,
    var questionBankType: Int = 0,
    var questionId: String = "",
    var totalAccuracyRate: Double = 0.0,
    var userAnswers: List<UserAnswers> = ArrayList()
)
