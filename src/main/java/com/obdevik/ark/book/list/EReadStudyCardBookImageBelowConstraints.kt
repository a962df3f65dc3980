/*
 * Positions a composable under the book image reference given to the constructor, centred
 * horizontally between the parent's start and end.
 */
package com.obdevik.ark.book.list

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class EReadStudyCardBookImageBelowConstraints(
    private val bookImage: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // The 44dp top gap and the 20dp bottom margin hold the item between the image and the
        // parent's bottom.
        scope.top.linkTo(bookImage.bottom, 44.dp)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.bottom.linkTo(scope.parent.bottom, 20.dp)
    }
}
