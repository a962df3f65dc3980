/*
 * Holds the data of one comment on a question; every Int field defaults to -1 and every String
 * field to an empty string.
 */
package com.obdevik.find.model

data class QuestionCommentInfo(
    var avatar: String = "",
    var content: String = "",
    var createTime: String = "",
    var id: Int = -1,
    var isDelete: Int = -1,
    var questionId: Int = -1,
    var selected: Int = -1,
    var updateTime: String = "",
    var userId: Int = -1,
    var userName: String = "",
    var userPhone: String = ""
)
