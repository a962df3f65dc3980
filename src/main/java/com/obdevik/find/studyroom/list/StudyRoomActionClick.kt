/*
 * Binds one StudyRoom to a room callback, so invoking it needs no arguments.
 */
package com.obdevik.find.studyroom.list

internal class StudyRoomActionClick(
    private val onRoomActionClick: (StudyRoom) -> Unit,
    private val room: StudyRoom,
) : () -> Unit {
    override fun invoke() = onRoomActionClick(room)
}
