package com.obdevik.mine.main

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Pins the element to the parent's top-start corner with no margin.
 */
private object HeaderEdgeConstraints : (ConstrainScope) -> Unit{
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
        }
    }
}
