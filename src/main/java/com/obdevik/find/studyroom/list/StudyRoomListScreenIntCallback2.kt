/*
 * Int callback that discards its argument; invoking it has no effect.
 */
package com.obdevik.find.studyroom.list

internal object StudyRoomListScreenIntCallback2 : (Int) -> Unit {
    override fun invoke(value: Int) = Unit
}
