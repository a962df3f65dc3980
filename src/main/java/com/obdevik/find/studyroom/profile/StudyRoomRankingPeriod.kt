/*
 * Lists the ranking periods, each pairing a display title with its request value.
 */
package com.obdevik.find.studyroom.profile

/**
 * @Description: 荣誉榜单周期
 */
enum class StudyRoomRankingPeriod(val title: String, val apiValue: String) {
    TODAY("今日", "day"),
    WEEK("本周", "week"),
    MONTH("本月", "month"),
    ALL("总榜", "total")
}
