/*
 * Defaults of zero and empty strings allow construction without any arguments.
 */
package com.obdevik.common.bean.collect

data class CollectQuestion(
    var id: Int = 0,
    var questionId: Int = 0,
    var disciplineId: Int = 0,
    var content: String = "",
    var createTime: String = ""
)
