/*
 * Supplies a (Long) -> Unit function that ignores its argument.
 */
package com.obdevik.ccvideo.fragment.ai

internal object CourseWareViewChapterListNoOp : (Long) -> Unit {
    override fun invoke(p1: Long) {}
}
