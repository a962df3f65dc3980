/*
 * Positions an element 10 dp below the referenced background and stretches it between the parent's
 * start and end edges.
 */
package com.quarivik.home.main.select

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Lambda

internal class HotCourseBelowBgConstraints(private val hotCourseBg: ConstrainedLayoutReference) :
    Lambda<Unit>(1), (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(hotCourseBg.bottom, 10.dp)
            end.linkTo(parent.end)
            start.linkTo(parent.start)
            // Without fillToConstraints, the start and end links would only center an element
            // sized to its content.
            width = Dimension.fillToConstraints

        }
    }
}
