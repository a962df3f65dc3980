/*
 * Does nothing when invoked, so it fits any slot that expects a () -> Unit callback.
 */
package com.obdevik.find.studyroom.list

private object StudyRoomStudyingCardPreviewAction : Function0<Unit> {
    override fun invoke() {}
}
