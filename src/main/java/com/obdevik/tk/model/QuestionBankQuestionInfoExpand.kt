package com.obdevik.tk.model

/**
 * @param businessId 业务id
 * @param businessName 业务名称
 * @param isCollected 0未收藏；1，已收藏
 * @param lastAnswer 上次做题答案
 * @param lastWrongAnswer 上次错题答案
 * @param questionId 题目id
 * @param wrongId 错题id
 * @param wrongCount 错误次数
 */
data class QuestionBankQuestionInfoExpand(
    var businessId: String,
    var businessName: String,
    var isCollected: Int,
    var lastAnswer: String,
    var lastWrongAnswer: String,
    var questionId: Int,
    var wrongId: Int,
    var wrongCount: Int,
    var year: Int
)
