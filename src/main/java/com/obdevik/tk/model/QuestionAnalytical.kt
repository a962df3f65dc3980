/*
 * Groups answer and question lists under an integer type; every field defaults.
 */
package com.obdevik.tk.model

data class QuestionAnalytical(
    var answerVOS: List<QuestionAnalyticalAnswer> = arrayListOf(),
    var questionVOList: List<QuestionAnalyticalQuestion> = arrayListOf(),
    var type: Int = 0
)
