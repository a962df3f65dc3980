/*
 * A no-argument callback for link clicks whose body does nothing when called.
 */
package com.obdevik.mine.helpcenter

internal object HelpCenterLinkClickNoOp : () -> Unit {
    override fun invoke() {
    }
}
