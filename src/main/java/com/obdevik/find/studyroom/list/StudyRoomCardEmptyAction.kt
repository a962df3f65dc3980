/*
 * A single shared instance whose invocation has no effect at all.
 */
package com.obdevik.find.studyroom.list

/**
 * StudyRoomCard 的默认空点击回调。
 */
internal object StudyRoomCardEmptyAction : () -> Unit {
    override fun invoke() = Unit
}
