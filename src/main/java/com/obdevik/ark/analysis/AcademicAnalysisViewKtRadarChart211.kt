/*
 * Handler taking an index and an angle: it stores the index in one Compose state and sets a second
 * state to true, ignoring the angle.
 */
package com.obdevik.ark.analysis

import androidx.compose.runtime.MutableState

internal class AcademicAnalysisViewKtRadarChart211(
  private val clickIndexDelegate: MutableState<Int>,
  private val showDialogDelegate: MutableState<Boolean>,
) : (Int, Float) -> Unit {
  override fun invoke(index: Int, angle: Float) {
    clickIndexDelegate.value = index
    showDialogDelegate.value = true
  }
}
