package com.obdevik.ark.book.list

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

private object EReadStudyCardEndBottomConstraints: (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Anchored 20dp from the parent's end and 12dp above its bottom.
        scope.end.linkTo(scope.parent.end, 20.dp)
        scope.bottom.linkTo(scope.parent.bottom, 12.dp)
    }
}
