/*
 * Mutable holder of ids, score and sort order; questionVO has no default, so every constructor
 * call must supply it.
 */
package com.obdevik.tk.model

data class QuestionVOList(
    var id: Int = 0,
    var innerAttribute: String = "",
    var paperId: Int = 0,
    var partId: Int = 0,
    var questionId: Int = 0,
    var questionScore: Double = 0.0,
    var questionVO: QuestionAnalyticalQuestion,
    var sort: Int = 0
)
