/*
 * A (String) -> Unit callback that ignores the question passed in.
 */
package com.obdevik.mine.helpcenter

internal object HelpCenterSendQuestionNoOp : (String) -> Unit {
    override fun invoke(question: String) {}
}
