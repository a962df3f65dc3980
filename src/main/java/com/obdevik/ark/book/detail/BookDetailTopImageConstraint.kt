/*
 * Constrains an element to sit to the right of the book image, aligned with the image's top and
 * starting 32 dp after the image's end.
 */
package com.obdevik.ark.book.detail

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class BookDetailTopImageConstraint(
    private val bookImage: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constraintSet: ConstrainScope) {
        constraintSet.top.linkTo(bookImage.top)
        constraintSet.start.linkTo(bookImage.end, 32.dp)
        // The end link to the parent gives the width a right-hand bound.
        constraintSet.end.linkTo(constraintSet.parent.end)
        // With fillToConstraints, the width spans the gap between those links instead of wrapping
        // its content.
        constraintSet.width = Dimension.fillToConstraints
    }

}
