/*
 * A no-argument callback whose invoke does nothing, returning Unit.
 */
package com.obdevik.mine.collect

/** CollectCourseItemPreview 预览用占位回调。 */
private object CollectCourseItemPreviewCallback : () -> Unit {
    override fun invoke() = Unit
}
