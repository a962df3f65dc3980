package com.obdevik.find.studyroom.profile

/**
 * @Description: 荣誉榜单项
 */
data class StudyRoomRankingItem(
    val rank: Int,
    val userName: String,
    val duration: String,
    val avatar: String = "",
    val isCurrentUser: Boolean = false
)
