/*
 * Completion callback for a send that clears the shared pending flag and, only when the send
 * succeeded, switches the session status to STUDYING.
 */
package com.obdevik.find.studyroom.detail

import androidx.compose.runtime.MutableState

internal class TimerPrimaryStatusRetry(
  private val sessionActionPending: MutableState<Boolean>,
  private val state: MutableState<StudyRoomDetailUiState>,
) : (Boolean) -> Unit {
  override fun invoke(sent: Boolean) {
    sessionActionPending.value = false
    if (sent) {
      // The copy changes only sessionStatus and keeps every other field of the UI state.
      state.value = state.value.copy(sessionStatus = StudySessionStatus.STUDYING)
    }
  }
}
