/*
 * A no-argument callback whose invoke does nothing, returning Unit.
 */
package com.obdevik.mine.collect

/** CollectQuestionSwipePreview 预览用占位回调。 */
private object CollectQuestionSwipePreviewCallback : () -> Unit {
    override fun invoke() = Unit
}
