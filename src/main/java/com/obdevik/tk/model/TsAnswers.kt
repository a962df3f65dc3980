/*
 * Groups a question id and integer time with a mutable list of UserAnswerVOS entries.
 */
package com.obdevik.tk.model

data class TsAnswers(
    var questionId: Int = 0,
    var time: Int = 0,
    var userAnswerVOS: MutableList<UserAnswerVOS> = mutableListOf<UserAnswerVOS>()
)
