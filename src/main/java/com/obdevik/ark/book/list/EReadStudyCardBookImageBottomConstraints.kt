package com.obdevik.ark.book.list

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class EReadStudyCardBookImageBottomConstraints(
    private val bookImage: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(bookImage.bottom)
        // The margin is 27dp plus 73dp, so the start sits 100dp past the image's end.
        scope.start.linkTo(bookImage.end, 27.dp + 73.dp)
        scope.end.linkTo(scope.parent.end, 20.dp)
        // matchParent takes the parent's width rather than the space between the two horizontal
        // links.
        scope.width = Dimension.matchParent
    }
}
