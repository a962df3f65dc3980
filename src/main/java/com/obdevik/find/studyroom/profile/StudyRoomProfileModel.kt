/*
 * Builds the StudyRoomProfileUiState shown on the profile screen: a fixed sample state for
 * previews, a base state from the profile response plus a caller-supplied name and avatar, and a
 * ranking overlay applied through copy. toUiState leaves today's duration, rank and rankings
 * empty, so they are only filled when withRanking is applied to its result.
 */
package com.obdevik.find.studyroom.profile

import com.obdevik.find.studyroom.toStudyDurationText

/**
 * Rank 3 is both todayRank and the only row flagged as the current user, so the highlighted row
 * and the header agree in previews.
 */
internal fun studyRoomProfilePreviewData(): StudyRoomProfileUiState {
    return StudyRoomProfileUiState(
        userName = "笑笑不爱笑",
        userAvatar = "",
        totalDuration = "288h56m",
        checkInDays = 25,
        continuousDays = 15,
        joinedRooms = 23,
        todayDuration = "8h56m",
        rankingStudyDays = 5,
        todayRank = 3,
        rankings = (1..15).map { index ->
            StudyRoomRankingItem(
                rank = index,
                userName = "小王爱学习",
                duration = "6h 20m",
                isCurrentUser = index == 3,
            )
        },
    )
}

/**
 * Only the profile totals come from the response, and durations go through toStudyDurationText;
 * the today and ranking fields start as "0m", 0 and an empty list.
 */
internal fun StudyRoomProfileResponse.toUiState(
    userName: String,
    userAvatar: String,
): StudyRoomProfileUiState {
    return StudyRoomProfileUiState(
        userName = userName,
        userAvatar = userAvatar,
        totalDuration = totalStudyMinutes.toStudyDurationText(),
        checkInDays = totalCheckInDays,
        continuousDays = continuousCheckInDays,
        joinedRooms = joinedRoomCount,
        todayDuration = "0m",
        rankingStudyDays = 0,
        todayRank = 0,
        rankings = emptyList(),
    )
}

internal fun StudyRoomProfileUiState.withRanking(
    response: StudyRoomRankingResponse,
    currentUserId: Int,
): StudyRoomProfileUiState {
    val profileRank = response.myRank
    // Ids of 0 or less count as absent, and myRank's id wins over the passed one. For example,
    // myRank.userId = 0 with currentUserId = 42 gives 42; if both are 0 or less the result is null
    // and every row uses the rank-and-minutes match.
    val currentUserIdForRanking = profileRank?.userId?.takeIf { it > 0 } ?: currentUserId.takeIf { it > 0 }
    // Name, avatar and totals are kept from the existing state; a missing myRank resets the today
    // fields to "0m" and 0.
    return copy(
        todayDuration = profileRank?.studyMinutes?.toStudyDurationText() ?: "0m",
        rankingStudyDays = profileRank?.checkInDays ?: 0,
        todayRank = profileRank?.studyMinutesRank ?: 0,
        rankings = response.top10.map { item ->
            StudyRoomRankingItem(
                rank = item.studyMinutesRank,
                userName = item.nickname.ifBlank { "启航学员" },
                duration = item.studyMinutes.toStudyDurationText(),
                avatar = item.avatar,
                // Match by user id when both sides have one, otherwise fall back to rank and minutes
                isCurrentUser = if (currentUserIdForRanking != null && item.userId > 0) {
                    item.userId == currentUserIdForRanking
                } else {
                    // With rank 0 (unranked) no row is marked; otherwise any row equal on both
                    // rank and minutes is marked.
                    profileRank != null &&
                            profileRank.studyMinutesRank > 0 &&
                            item.studyMinutesRank == profileRank.studyMinutesRank &&
                            item.studyMinutes == profileRank.studyMinutes
                },
            )
        },
    )
}
