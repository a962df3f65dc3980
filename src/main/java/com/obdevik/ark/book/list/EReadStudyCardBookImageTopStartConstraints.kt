package com.obdevik.ark.book.list

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class EReadStudyCardBookImageTopStartConstraints(
    private val bookImage: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Top meets bookImage's bottom with no gap, and the left edges are aligned.
        scope.top.linkTo(bookImage.bottom)
        scope.start.linkTo(bookImage.start)
    }
}
