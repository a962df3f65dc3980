package com.obdevik.tk.model

/**
 * 题库首页统计信息模型
 */
data class QuestionBankHomeStatistics(
    // 今日答题数量
    var todayNum: Int = 0,
    // 累计正确率
    var totalAccuracyRate: Double = 0.0,
    // 近期答题数量
    var weekNum: Int = 0
)
