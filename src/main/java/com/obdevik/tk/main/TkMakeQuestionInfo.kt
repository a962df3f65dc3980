/*
 * Pairs a question ID with its parent ID and type, each defaulting to zero.
 */
package com.obdevik.tk.main

data class TkMakeQuestionInfo(
        var questionId: Int = 0,
        var pQuestionId:Int=0,
        var questionType: Int = 0
)
