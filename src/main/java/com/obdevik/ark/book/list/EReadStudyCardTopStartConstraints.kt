package com.obdevik.ark.book.list

import androidx.constraintlayout.compose.ConstrainScope

private object EReadStudyCardTopStartConstraints: (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Pins to the parent's top-start corner with no margin.
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start)
    }
}
