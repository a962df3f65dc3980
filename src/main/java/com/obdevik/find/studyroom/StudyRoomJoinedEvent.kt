/*
 * Event that carries the id of a study room that was joined.
 */
package com.obdevik.find.studyroom

data class StudyRoomJoinedEvent(val roomId: Long)
