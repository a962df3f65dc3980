/*
 * Builds a ConstraintLayout constraint block that pins an element's bottom to the book image's
 * bottom and its start to the book name's start, with no margins.
 */
package com.obdevik.ark.book.detail

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class BookDetailTopBesideImageConstraint(
    private val bookImage: ConstrainedLayoutReference,
    private val bookName: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constraintSet: ConstrainScope) {
        constraintSet.bottom.linkTo(bookImage.bottom)
        constraintSet.start.linkTo(bookName.start)
    }

}
