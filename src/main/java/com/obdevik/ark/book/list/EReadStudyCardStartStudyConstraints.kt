package com.obdevik.ark.book.list

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class EReadStudyCardStartStudyConstraints(
    private val learnedLastTimeTag: ConstrainedLayoutReference,
    private val bookStartStudy: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(learnedLastTimeTag.bottom, 8.dp)
        scope.start.linkTo(scope.parent.start, 20.dp)
        scope.end.linkTo(bookStartStudy.start, 20.dp)
        scope.bottom.linkTo(scope.parent.bottom, 16.dp)
        // fillToConstraints makes the width the span from the parent's start plus 20dp to 20dp
        // before bookStartStudy's start, so it narrows as that reference moves left.
        scope.width = Dimension.fillToConstraints
    }
}
