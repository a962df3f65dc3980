/*
 * A no-argument typewriter progress callback whose body does nothing when called.
 */
package com.obdevik.mine.helpcenter

internal object HelpCenterTypewriterProgressNoOp : () -> Unit {
    override fun invoke() {
    }
}
