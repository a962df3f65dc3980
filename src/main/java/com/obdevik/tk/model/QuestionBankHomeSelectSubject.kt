package com.obdevik.tk.model

/**
 * 题库首页选择科目列表模型
 */
data class QuestionBankHomeSelectSubject(
    // 主键ID
    var id: Int = 0,
    // 层级（1.章节 2:考点）
    var level: Int = 0,
    // 父ID
    var parentId: Int = 0,
    // 状态(1:已选择 2:未选择）
    var status: Int = 0,
    // 名称
    var name: String = "测试",
    // 顶级ID
    var topId: String = ""
)
