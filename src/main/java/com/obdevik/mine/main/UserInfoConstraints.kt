package com.obdevik.mine.main

import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.obdevik.common.bean.login.UserInfo

private class UserInfoConstraints(private val userHeader: ConstrainedLayoutReference,
                                  private val userMember: ConstrainedLayoutReference,
                                  private val userInfo: State<UserInfo>) : (ConstrainScope) -> Unit{
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            // preferredWrapContent wraps the content but shrinks to fit between the two anchors.
            width = Dimension.preferredWrapContent
            top.linkTo(userHeader.top)
            start.linkTo(userHeader.end, 16.dp)
            // When level is 0 the end anchors to the parent instead of userMember, both with 16
            // dp.
            end.linkTo(if (userInfo.value.level != 0) userMember.start else parent.end,
                16.dp
            )
        }
    }
}
