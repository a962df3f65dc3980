/*
 * Supplies one shared no-argument function that does nothing when invoked.
 */
package com.obdevik.ccvideo.fragment.ai

internal object CourseWareViewChapterContentNoOp : () -> Unit {
    override fun invoke() {}
}
