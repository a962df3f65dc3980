/*
 * Holds an online count, which defaults to 0 when not supplied.
 */
package com.obdevik.find.studyroom.detail

data class StudyRoomOnlineResponse(
    val onlineCount: Int = 0
)
