/*
 * Callback-style handler that answers every request by invoking its callback with true.
 */
package com.obdevik.find.studyroom.detail

internal object StudyRoomDetailAcceptTrue : (((Boolean) -> Unit) -> Unit) {
  override fun invoke(callback: (Boolean) -> Unit) {
    callback(true)
  }
}
