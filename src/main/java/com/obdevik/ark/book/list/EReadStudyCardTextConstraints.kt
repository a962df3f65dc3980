/*
 * Places a text block 24 dp under the book image reference, with 20 dp side margins from the
 * parent.
 */
package com.obdevik.ark.book.list

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class EReadStudyCardTextConstraints(
    private val bookImage: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(bookImage.bottom, 24.dp)
        start.linkTo(parent.start, 20.dp)
        end.linkTo(parent.end, 20.dp)
        // fillToConstraints sets the width to the span between the two 20 dp links, so long text
        // wraps inside them.
        width = Dimension.fillToConstraints
    }
}
