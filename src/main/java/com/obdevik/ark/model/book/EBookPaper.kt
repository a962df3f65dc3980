/*
 * Pairs a paper's name and id with an answer info id, all defaulting to empty or zero.
 */
package com.obdevik.ark.model.book

data class EBookPaper(
    var paperName: String = "",
    var paperId: Int = 0,
    var answerInfoId: Int = 0
)
