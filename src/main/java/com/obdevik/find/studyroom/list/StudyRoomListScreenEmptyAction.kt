/*
 * Shared no-argument callback whose invocation has no effect.
 */
package com.obdevik.find.studyroom.list

internal object StudyRoomListScreenEmptyAction : () -> Unit {
    override fun invoke() = Unit
}
