/*
 * Holds one user's study-room profile counters; every field defaults to zero when the constructor
 * omits it.
 */
package com.obdevik.find.studyroom.profile

data class StudyRoomProfileResponse(
    val todayStudyMinutes: Int = 0,
    val continuousCheckInDays: Int = 0,
    val joinedRoomCount: Int = 0,
    val totalCheckInDays: Int = 0,
    val totalStudyMinutes: Int = 0,
    val userId: Int = 0
)
