/*
 * Holds one comment on a question, where numeric fields default to -1 and strings to empty, so an
 * unset number reads as -1.
 */
package com.obdevik.common.bean.qa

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
