/*
 * One ranking row: user identity plus check-in and study-minute totals with their ranks, each
 * defaulting to empty or zero.
 */
package com.obdevik.find.studyroom.profile

data class StudyRoomRankingEntryResponse(
    val avatar: String = "",
    val checkInDays: Int = 0,
    val checkInDaysRank: Int = 0,
    val continuousCheckInDays: Int = 0,
    val nickname: String = "",
    val studyMinutes: Int = 0,
    val studyMinutesRank: Int = 0,
    val userId: Int = 0
)
