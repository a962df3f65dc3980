/*
 * Immutable holder for a user's name, avatar, study totals, day counts, today's rank and a list of
 * ranking items.
 */
package com.obdevik.find.studyroom.profile

data class StudyRoomProfileUiState(
    val userName: String,
    val userAvatar: String,
    val totalDuration: String,
    val checkInDays: Int,
    val continuousDays: Int,
    val joinedRooms: Int,
    val todayDuration: String,
    val rankingStudyDays: Int,
    val todayRank: Int,
    val rankings: List<StudyRoomRankingItem>
)
