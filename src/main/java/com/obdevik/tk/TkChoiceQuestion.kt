package com.obdevik.tk

/**
 * description: 选择题
 */
data class TkChoiceQuestion(
    var name: String = "",
    var option: String = "A",
    var id: Int = 0,// 序号
    var questionId: Int = 0,
    var type: Int = 0,// 类型
)
