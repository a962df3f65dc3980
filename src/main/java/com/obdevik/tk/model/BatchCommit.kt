/*
 * Mutable data holder for one batch: answer time, question id lists with correct and wrong
 * subsets, their counts, a ratio and a score.
 */
package com.obdevik.tk.model

/**
 * Every property has a default, so a no-argument constructor exists.
 */
data class BatchCommit(
    var answerTime: Int = 0,
    var batchId: Int = 0,
    var correctQuestionCount: Int = 0,
    var correctQuestionIds: MutableList<Int> = arrayListOf(),
    var correctRatio: Double = 0.0,
    var id: Int = 0,
    var isTrue: MutableList<Int> = arrayListOf(),
    var questionIds: MutableList<Int> = arrayListOf(),
    var score: Double = 0.0,
    var wrongQuestionCount: Int = 0,
    var wrongQuestionIds: MutableList<Int> = arrayListOf()
)
