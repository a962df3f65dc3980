package com.obdevik.ark.book.list

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

private object EReadStudyCardTopStartOffsetConstraints: (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Fixed inset from the parent: 23dp from the top, 18dp from the start.
        scope.top.linkTo(scope.parent.top, 23.dp)
        scope.start.linkTo(scope.parent.start, 18.dp)
    }
}
