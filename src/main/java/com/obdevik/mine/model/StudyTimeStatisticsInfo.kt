/*
 * Holds a user's study totals; as a plain class it compares by reference.
 */
package com.obdevik.mine.model

class StudyTimeStatisticsInfo(
    val sumLearningDays: Int = 0,   //累计学习天数
    val sumLearningDuration: Int = 0,   //累计学习时长
    val todayLearningDuration: Int = 0,   //今日学习时长
    val userId: Int = 0,
    val weekLearningDuration: Int = 0   //本周学习时长
) {

}
