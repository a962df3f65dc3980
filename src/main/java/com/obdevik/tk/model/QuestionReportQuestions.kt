/*
 * Recursive report node, where each question can hold inner questions of the same type.
 */
package com.obdevik.tk.model

data class QuestionReportQuestions(
    var questionId: Int = 0,
    var result: Int = 0,
    var serialNumber: Int = 0,
    var innerQuestions: MutableList<QuestionReportQuestions> = mutableListOf()
)
