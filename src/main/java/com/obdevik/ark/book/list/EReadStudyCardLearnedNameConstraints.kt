package com.obdevik.ark.book.list

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class EReadStudyCardLearnedNameConstraints(
    private val learnedLastTimeName: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.end.linkTo(scope.parent.end, 20.dp)
        // Only bottom and end are linked, so its bottom edge lines up with learnedLastTimeName.
        scope.bottom.linkTo(learnedLastTimeName.bottom)
    }
}
