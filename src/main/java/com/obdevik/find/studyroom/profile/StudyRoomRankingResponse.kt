package com.obdevik.find.studyroom.profile

/**
 * @Description: 荣誉榜单接口响应
 */
data class StudyRoomRankingResponse(
    val myRank: StudyRoomRankingEntryResponse? = null,
    val period: String = "",
    val top10: List<StudyRoomRankingEntryResponse> = emptyList()
)
