/*
 * Mutable summary row for one question, with every field defaulting to 0.
 */
package com.obdevik.find.model

data class QuestionSelectItem(
    var content: String="",
    var disciplineId: Int=0,
    var id: Int=0,
    var studentNum: Int=0,
    var type: Int=0
)
