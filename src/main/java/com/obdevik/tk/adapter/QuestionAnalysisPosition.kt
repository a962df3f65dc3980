/*
 * Holds a named, typed question entry with a selection flag.
 */
package com.obdevik.tk.adapter

data class QuestionAnalysisPosition(
        var name: String = "",
        var type: Int = 0,
        var isSelect: Boolean = false,
        var questionId: Int = 0
)
