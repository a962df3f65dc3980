package com.obdevik.mine.main

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Places the element below userName, start-aligned with it, with its bottom tied to userHeader's
 * bottom.
 */
private class UserNameConstraints(
    private val userName: ConstrainedLayoutReference,
    private val userHeader: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit{
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(userName.bottom)
            start.linkTo(userName.start)
            bottom.linkTo(userHeader.bottom)
        }
    }
}
