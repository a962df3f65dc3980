/*
 * Data holder for a live session. Every field has a default, so missing values fall back to zero,
 * an empty string, null or an empty list.
 */
package com.obdevik.find.studyroom.list

data class StudyRoomOngoingLiveResponse(
    val curriculumNodeId: Int = 0,
    val endTime: String = "",
    val liveId: Int = 0,
    val liveUserProductId: Int? = null,
    val liveName: String = "",
    val liveRoomId: String = "",
    val liveSource: Int = 0,
    val startTime: String = "",
    val status: Int = 0,
    val purchaseCount: Int = 0,
    val teacherNames: List<String> = ArrayList()
)
