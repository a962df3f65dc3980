/*
 * Supplies a start-study click handler whose invocation has no effect at all.
 */
package com.obdevik.ark.book.detail

internal object BookDetailBottomBarNoOpStartStudyClick : () -> Unit {
    override fun invoke() {
    }

}
