/*
 * Describes one study room as the list shows it, with optional avatars and an optional session
 * snapshot that default to empty and null.
 */
package com.obdevik.find.studyroom.list

import com.obdevik.find.studyroom.StudySessionSnapshot

/**
 * Unless a caller passes subjectDisplayName, it takes the category label.
 */
data class StudyRoom(
    val id: Long,
    val name: String,
    val category: StudyRoomCategory,
    val onlineCount: Int,
    val action: StudyRoomAction,
    val topAvatars: List<String> = emptyList(),
    val subjectDisplayName: String = category.label,
    val session: StudySessionSnapshot? = null
)
