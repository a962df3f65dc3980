package com.obdevik.tk.model

/**
 * 题库首页刷新配置模型
 */
data class QuestionBankHomeRefreshUserSet(
    // 主键ID
    var id: Int = 0,
    // 一键刷新数量
    var refreshCount: Int = 0,
    // 题库详情主键
    var subjectId: Int = 0,
    // 用户ID
    var userId: Int = 0
)
