/*
 * StudyRoom callback that ignores the room it receives; invoking it does nothing.
 */
package com.obdevik.find.studyroom.list

internal object StudyRoomListScreenRoomCallback6 : (StudyRoom) -> Unit {
    override fun invoke(room: StudyRoom) = Unit
}
