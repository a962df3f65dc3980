/*
 * Completion callback for a send that clears the shared pending flag and, only when the send
 * succeeded, marks the UI state as verified.
 */
package com.obdevik.find.studyroom.detail

import androidx.compose.runtime.MutableState

internal class TimerPrimaryFlagUpdate(
  private val sessionActionPending: MutableState<Boolean>,
  private val state: MutableState<StudyRoomDetailUiState>,
) : (Boolean) -> Unit {
  override fun invoke(sent: Boolean) {
    // The flag is cleared before the check, so a failed send also ends the pending state.
    sessionActionPending.value = false
    if (sent) {
      state.value = state.value.copy(isVerified = true)
    }
  }
}
