/*
 * A no-argument send callback whose body does nothing when it is called.
 */
package com.obdevik.mine.helpcenter

internal object HelpCenterSendNoOp : () -> Unit {
    override fun invoke() {}
}
