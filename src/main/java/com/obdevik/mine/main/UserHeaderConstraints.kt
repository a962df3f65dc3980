package com.obdevik.mine.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class UserHeaderConstraints(private val userName: ConstrainedLayoutReference) : (ConstrainScope) -> Unit{
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            // Top and bottom both link to userName, so the element centres vertically on it.
            top.linkTo(userName.top)
            bottom.linkTo(userName.bottom)
            end.linkTo(parent.end, 16.dp)
        }
    }

}
