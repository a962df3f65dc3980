/*
 * Centers an element vertically on the referenced bottom background by linking both its top and
 * bottom to that background's edges, and indents it 10 dp from the parent's start.
 */
package com.quarivik.home.main.select

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Lambda

internal class HotCourseBottomBgConstraints(private val hotCourseBottomBg: ConstrainedLayoutReference) :
    Lambda<Unit>(1), (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(hotCourseBottomBg.top)
            bottom.linkTo(hotCourseBottomBg.bottom)
            start.linkTo(parent.start, 10.dp)
        }
    }
}
