/*
 * Shared StudyRoom callback that discards its argument and has no effect.
 */
package com.obdevik.find.studyroom.list

internal object StudyRoomListScreenRoomCallback7 : (StudyRoom) -> Unit {
    override fun invoke(room: StudyRoom) = Unit
}
