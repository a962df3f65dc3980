/*
 * Gathers the room, header, course, tools and partner values for one study room into one immutable
 * data class, which is changed by copying with new values.
 */
package com.obdevik.find.studyroom.detail

/**
 * Every field has a default, so a no-argument call gives an empty state with NOT_STARTED status,
 * elapsed time "00:00" and a null joined flag.
 */
data class StudyRoomDetailUiState(
    val roomName: String = "",
    val liveProductId: Int = 0,

    // Header
    val joined: Boolean? = null,
    val onlineCount: Int = 0,
    val userAvatar: String = "",

    // Course info
    val courseTitle: String = "",
    val teacher: String = "",
    val enrolledCount: Int = 0,
    val status: StudySessionStatus = StudySessionStatus.NOT_STARTED,
    val elapsedTime: String = "00:00",
    val ongoingLive: StudyRoomLive? = null,

    // Study tools
    val tools: List<StudyTool> = emptyList(),

    // Partners
    val partners: List<StudyPartner> = emptyList(),
    val partnerTotal: Int = 0,

    // All partners
    val allPartners: List<StudyPartner> = emptyList()
)
