/*
 * A no-argument stop callback whose body does nothing when it is called.
 */
package com.obdevik.mine.helpcenter

internal object HelpCenterStopNoOp : () -> Unit {
    override fun invoke() {}
}
