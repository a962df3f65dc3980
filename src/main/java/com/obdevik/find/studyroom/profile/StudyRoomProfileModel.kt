package com.obdevik.find.studyroom.profile

import com.obdevik.find.studyroom.toStudyDurationText

/**
 * Fixed sample data for the previews. Row 3 is flagged as the current user so the highlighted
 * ranking row is visible.
 */
internal fun studyRoomProfilePreviewData(): StudyRoomProfileUiState {
    return StudyRoomProfileUiState(
        userName = "笑笑不爱笑",
        userAvatarUrl = "",
        totalStudyMinutes = "288h56m",
        totalCheckInDays = 25,
        continuousCheckInDays = 15,
        joinedRoomCount = 23,
        todayStudyTime = "8h56m",
        todayRank = 5,
        totalRank = 3,
        rankingList = (1..15).map { index ->
            StudyRoomRankingItem(
                rank = index,
                nickname = "小王爱学习",
                studyTime = "6h 20m",
                isCurrentUser = index == 3,
            )
        },
    )
}

/**
 * Ranking fields are zeroed or left empty here; withRanking fills them from a ranking response.
 */
internal fun StudyRoomProfileResponse.toUiState(
    userName: String,
    userAvatar: String,
): StudyRoomProfileUiState {
    return StudyRoomProfileUiState(
        userName = userName,
        userAvatarUrl = userAvatar,
        totalStudyMinutes = totalStudyMinutes.toStudyDurationText(),
        totalCheckInDays = totalCheckInDays,
        continuousCheckInDays = continuousCheckInDays,
        joinedRoomCount = joinedRoomCount,
        todayStudyTime = "0m",
        todayRank = 0,
        totalRank = 0,
        rankingList = emptyList(),
    )
}

internal fun StudyRoomProfileUiState.withRanking(
    response: StudyRoomRankingResponse,
    currentUserId: Int,
): StudyRoomProfileUiState {
    val profileRank = response.myRank
    // Takes the id from myRank first, then the caller's id. An id of zero or below counts as
    // absent, which sends rows to the rank-and-minutes fallback.
    val currentUserIdForRanking = profileRank?.userId?.takeIf { it > 0 } ?: currentUserId.takeIf { it > 0 }
    return copy(
        todayStudyTime = profileRank?.studyMinutes?.toStudyDurationText() ?: "0m",
        todayRank = profileRank?.checkInDays ?: 0,
        totalRank = profileRank?.studyMinutesRank ?: 0,
        rankingList = response.top10.map { item ->
            StudyRoomRankingItem(
                rank = item.studyMinutesRank,
                nickname = item.nickname.ifBlank { "启航学员" },
                studyTime = item.studyMinutes.toStudyDurationText(),
                avatarUrl = item.avatar,
                // Match by user id when both sides have one, otherwise fall back to rank and minutes
                isCurrentUser = if (currentUserIdForRanking != null && item.userId > 0) {
                    item.userId == currentUserIdForRanking
                } else {
                    // The fallback needs a positive rank plus equal rank and minutes, so an
                    // unranked user (rank 0) marks no row. Rows tied on both values all match.
                    profileRank != null &&
                            profileRank.studyMinutesRank > 0 &&
                            item.studyMinutesRank == profileRank.studyMinutesRank &&
                            item.studyMinutes == profileRank.studyMinutes
                },
            )
        },
    )
}
