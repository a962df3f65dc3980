/*
 * A single shared no-op callback for slots that require a () -> Unit.
 */
package com.obdevik.ark.book.english

object EmptyInitViewAction : () -> Unit {
    override fun invoke() {
    }
}
