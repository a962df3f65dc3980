/*
 * A (String) -> Unit callback that ignores the input content passed in.
 */
package com.obdevik.mine.helpcenter

internal object HelpCenterInputContentChangedNoOp : (String) -> Unit {
    override fun invoke(inputContent: String) {}
}
