/*
 * Int callback object whose invocation discards the value and returns Unit.
 */
package com.obdevik.find.studyroom.list

internal object StudyRoomListScreenIntCallback4 : (Int) -> Unit {
    override fun invoke(value: Int) = Unit
}
