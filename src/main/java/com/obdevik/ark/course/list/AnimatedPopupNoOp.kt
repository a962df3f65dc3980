/*
 * An empty callback that takes no arguments and does nothing when invoked.
 */
package com.obdevik.ark.course.list

private object AnimatedPopupNoOp : () -> Unit {
    override fun invoke() {}
}
