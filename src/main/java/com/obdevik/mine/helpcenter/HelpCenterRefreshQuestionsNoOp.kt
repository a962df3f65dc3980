/*
 * A no-argument callback for refreshing questions whose body does nothing.
 */
package com.obdevik.mine.helpcenter

internal object HelpCenterRefreshQuestionsNoOp : () -> Unit {
    override fun invoke() {}
}
