/*
 * Groups report questions under a name, in a mutable list that starts empty.
 */
package com.obdevik.tk.model

data class QuestionReport(
    var name: String = "",
    var questions: MutableList<QuestionReportQuestions> = mutableListOf(),
)
