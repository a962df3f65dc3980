/*
 * Carries one node's learning and exam details, with all times held as unparsed strings.
 */
package com.obdevik.common.bean.arkcatalog

/**
 * Duration, test count and type are vals fixed at construction, while the other fields stay
 * mutable.
 */
data class CurriculumNodeLeanDetail(
    var examEndTime: String = "",
    var examStartTime: String = "",
    var firstLearnTime: String = "", // 首次学习时间
    var id: Int = 0,
    var chapterId: Int = 0,
    var learnStatus: Int = 0, // 学习状态
    var name: String = "", // 名称
    var nodeNo: String = "", // 编号
    val realLearnDuration: Int = 0,
    val testCount: Int = 0, // 试题数量
    val type: Int = 0, // 类型
    var examStats: Int = 0, // 考试状态
)
