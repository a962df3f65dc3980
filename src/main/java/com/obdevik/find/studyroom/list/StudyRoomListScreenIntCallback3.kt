/*
 * Shared Int callback that ignores the value passed and does nothing.
 */
package com.obdevik.find.studyroom.list

internal object StudyRoomListScreenIntCallback3 : (Int) -> Unit {
    override fun invoke(value: Int) = Unit
}
