package com.obdevik.mine.model

/**
 *
 * 收藏的题目
 *
 */

data class CollectQuestion(
        var id: Int = 0,
        var questionId: Int = 0,
        var disciplineId: Int = 0,
        var content: String = "",
        var createTime: String = ""
)
