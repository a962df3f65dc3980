/*
 * Join click handler that never calls its result block, so no caller gets notified.
 */
package com.obdevik.find.studyroom.detail

// 预览中加入点击不做任何处理
private object StudyRoomLiveCardPreviewCallback : (StudyRoomLive, (Boolean) -> Unit) -> Unit {
    override fun invoke(live: StudyRoomLive, block: (Boolean) -> Unit) = Unit
}
