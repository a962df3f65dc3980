/*
 * Captures a StudyRoom and passes it to the room click callback when invoked.
 */
package com.obdevik.find.studyroom.list

internal class StudyRoomClickAction(
    private val onRoomClick: (StudyRoom) -> Unit,
    private val room: StudyRoom,
) : () -> Unit {
    override fun invoke() = onRoomClick(room)
}
