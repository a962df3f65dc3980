package com.obdevik.tk.model

/**
 * @param wrongQuestionCount        累计错题总数
 * @param refreshQuestionCount      累计刷题总数
 * @param todayWrongQuestionCount   今日错题总数
 */
data class QuestionBankStatistics(
    var refreshQuestionCount: Int = 0,
    var todayWrongQuestionCount: Int = 0,
    var wrongQuestionCount: Int = 0
)
