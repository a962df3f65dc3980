package com.obdevik.ark.book.list

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class EReadStudyCardBookImageEndConstraints(
    private val bookImage: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(bookImage.top)
        // The start sits 27dp plus 73dp, so 100dp, past the image's end.
        scope.start.linkTo(bookImage.end, 27.dp + 73.dp)
        scope.end.linkTo(scope.parent.end, 20.dp)
        // With matchParent the width follows the parent and not the span between the links.
        scope.width = Dimension.matchParent
    }
}
