/*
 * Handler that ignores the given StudyRoomLive and answers its callback with false.
 */
package com.obdevik.find.studyroom.detail

internal object StudyRoomDetailRejectLive : (StudyRoomLive, (Boolean) -> Unit) -> Unit {
  override fun invoke(live: StudyRoomLive, callback: (Boolean) -> Unit) {
    callback(false)
  }
}
