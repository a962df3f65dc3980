/*
 * A no-argument callback whose invoke does nothing, returning Unit.
 */
package com.obdevik.mine.collect

private object QuestionSubjectTabPreviewFirstCallback : () -> Unit {
    override fun invoke() = Unit
}
