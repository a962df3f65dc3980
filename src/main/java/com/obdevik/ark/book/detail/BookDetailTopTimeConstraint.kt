/*
 * Places an element directly below the book time reference; only the top edge is linked, so the
 * element has no horizontal constraint.
 */
package com.obdevik.ark.book.detail

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class BookDetailTopTimeConstraint(
    private val bookTime: ConstrainedLayoutReference
):(ConstrainScope) -> Unit{
    override fun invoke(constraintSet: ConstrainScope) {
        constraintSet.top.linkTo(bookTime.bottom)

    }

}
