/*
 * Ties a question id to a start–end span, plus its text and HTML.
 */
package com.obdevik.tk.model

data class QuestionOriginalTextClues(
    var questionId: Int = 0,
    var start: Int = 0,
    var end: Int = 0,
    var str: String = "",
    var originHtml: String = ""
)
