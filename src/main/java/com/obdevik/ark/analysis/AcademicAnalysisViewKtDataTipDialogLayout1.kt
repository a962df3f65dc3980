/*
 * Singleton function object taking no arguments; invoking it does nothing.
 */
package com.obdevik.ark.analysis

internal object AcademicAnalysisViewKtDataTipDialogLayout1 : () -> Unit {
  override fun invoke() {
  }
}
