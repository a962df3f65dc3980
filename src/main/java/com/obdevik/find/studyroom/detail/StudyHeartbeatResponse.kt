/*
 * Holds one heartbeat reply: rest count, session flag and minutes studied, each defaulting to zero
 * or false.
 */
package com.obdevik.find.studyroom.detail

data class StudyHeartbeatResponse(
    val restCount: Int = 0,
    val sessionActive: Boolean = false,
    val studyMinutes: Int = 0,
)
