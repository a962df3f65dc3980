/*
 * Describes one follow-up question on a question, with its text, images, answer and timestamps.
 */
package com.obdevik.common.bean.qa

/**
 * Every field has a default, with numeric ids and flags at -1, so the class can be built without
 * arguments.
 */
data class QuestionDetailAskAgainBean(
    var answerContent: String = "",
    var answerImage: String = "",
    var answerImageUrlList: List<String> = mutableListOf(),
    var answerTime: String = "",
    var content: String = "",
    var createTime: String = "",
    var id: Int = -1,
    var image: String = "",
    var imageUrlList: List<String> = mutableListOf(),
    var isDelete: Int = -1,
    var questionId: Int = -1,
    var status: Int = -1,
    var updateTime: String = ""
)
