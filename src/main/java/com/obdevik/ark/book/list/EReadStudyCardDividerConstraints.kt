/*
 * Positions a composable in a ConstraintLayout 15 dp below the divider reference and 20 dp in from
 * the parent's start edge.
 */
package com.obdevik.ark.book.list

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class EReadStudyCardDividerConstraints(
    private val divider: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(divider.bottom, 15.dp)
        start.linkTo(parent.start, 20.dp)
    }
}
