/*
 * Records one question's time and answers; each instance starts with its own empty, mutable answer
 * list.
 */
package com.obdevik.tk.main

import com.obdevik.tk.model.QuestionAnalyticalAnswer

data class TsAnswersVO(
    var questionId: Int = 0,
    //题目用时
    var time: Int = 0,
    //每题单独的用户答案内容包括选项ID（JSON格式）
    var userAnswerVOS: MutableList<QuestionAnalyticalAnswer> = arrayListOf()
)
