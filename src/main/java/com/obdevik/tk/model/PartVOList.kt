/*
 * One part of a paper, linked back by paperId, holding its score per question and nested
 * questions.
 */
package com.obdevik.tk.model

data class PartVOList(
    var eachQuestionScore: Double = 0.0,
    var id: Int = 0,
    var isFixed: Int = 0,
    var operator: String = "",
    var paperId: Int = 0,
    var partName: String = "",
    var questionNum: Int = 0,
    var questionVOList: List<QuestionVOList> = arrayListOf(),
    var sort: Int = 0
)
