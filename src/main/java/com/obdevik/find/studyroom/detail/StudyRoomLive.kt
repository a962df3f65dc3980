/*
 * Describes one live session linked to a study room, product and curriculum node.
 */
package com.obdevik.find.studyroom.detail

/**
 * Only liveUserProductId may be null, and times and status stay raw strings and ints.
 */
data class StudyRoomLive(
    val studyRoomId: Int,
    val productId: Int,
    val curriculumNodeId: Int,
    val liveUserProductId: Int?,
    val liveId: Int,
    val liveName: String,
    val liveRoomId: String,
    val liveSource: Int,
    val startTime: String,
    val endTime: String,
    val status: Int,
    val purchaseCount: Int = 0,
    val teacherNamesStr: String = ""
)
