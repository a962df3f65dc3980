package com.obdevik.common.helper

/**
 * @Description 模拟大赛
 *
 */
data class QuestionMockExam(
    var answerNum: Int = 0,
    var examEndTime: String = "",
    var examId: Int = 0,
    var answerId: Int = 0,
    var examName: String = "",
    var examStartTime: String = "",
    var sort: Int = 0,
    var status: Int = 0,
    var subjectId: Int = 0
)
