/*
 * Key function for lazy items that keys each StudyRoom by its id.
 */
package com.obdevik.find.studyroom.list

internal object StudyRoomIdKey : (StudyRoom) -> Any {
    override fun invoke(room: StudyRoom): Any = room.id
}
