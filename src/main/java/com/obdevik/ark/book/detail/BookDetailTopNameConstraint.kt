/*
 * Places an element 10 dp below the book name reference and gives it the same horizontal span as
 * the name.
 */
package com.obdevik.ark.book.detail

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class BookDetailTopNameConstraint(
    private val bookName: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constraintSet: ConstrainScope) {
        constraintSet.top.linkTo(bookName.bottom, 10.dp)
        constraintSet.start.linkTo(bookName.start)
        constraintSet.end.linkTo(bookName.end)
        // With fillToConstraints, the width equals the distance between the name's start and end
        // edges instead of wrapping its content.
        constraintSet.width=Dimension.fillToConstraints
    }

}
