/*
 * Zero-argument function object whose invocation does nothing and returns Unit.
 */
package com.obdevik.find.studyroom.detail

internal object StudyRoomDetailNoOp8 : () -> Unit {
  override fun invoke() = Unit
}
