package com.obdevik.mine.main

import androidx.constraintlayout.compose.ConstrainScope

private object MemberCardConstraints : (ConstrainScope) -> Unit{
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            // Linking both start and end centres the element horizontally in the parent.
            top.linkTo(parent.top)
            end.linkTo(parent.end)
            start.linkTo(parent.start)
        }
    }
}
