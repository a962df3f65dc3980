/*
 * Holds one answer string with its question id and an integer answer type.
 */
package com.obdevik.tk.model

data class UserAnswerVOS(
    var questionId: Int = 0,
    var userAnswer: String = "",
    var userAnswerType: Int = 0
)
