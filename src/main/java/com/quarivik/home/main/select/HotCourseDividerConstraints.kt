/*
 * Places an element directly beneath the referenced divider with no gap and stretches it across
 * the parent's full width.
 */
package com.quarivik.home.main.select

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Lambda

internal class HotCourseDividerConstraints(private val divider: ConstrainedLayoutReference) :
    Lambda<Unit>(1), (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(divider.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // Start and end both link to the parent, so fillToConstraints gives exactly the
            // parent's width.
            width = Dimension.fillToConstraints
        }
    }
}
