/*
 * Holds one user's read-only learning totals: days learned, plus overall, today's and weekly
 * duration.
 */
package com.obdevik.common.bean.study

class StudyTimeStatisticsInfo(
        val sumLearningDays: Int,
        val sumLearningDuration: Int,
        val todayLearningDuration: Int,
        val userId: Int,
        val weekLearningDuration: Int
)
