/*
 * Pairs a question id with an answer string, with no type field, unlike UserAnswerVOS.
 */
package com.obdevik.tk.model

data class UserAnswers(
    var questionId: Int = 0,
    var userAnswer: String = ""
)
