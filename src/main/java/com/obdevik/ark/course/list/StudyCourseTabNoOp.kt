/*
 * A tab index callback that ignores the given index and does nothing.
 */
package com.obdevik.ark.course.list

private object StudyCourseTabNoOp : (Int) -> Unit {
    override fun invoke(index: Int) {}
}
