/*
 * Fits an element into the vertical gap between the name and time references, 5 dp from each, and
 * horizontally into the column right of the background.
 */
package com.quarivik.home.main.select

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Lambda

internal class HotCourseNameTimeConstraints(
    private val hotCourseName: ConstrainedLayoutReference,
    private val hotCourseTime: ConstrainedLayoutReference,
    private val hotCourseBg: ConstrainedLayoutReference
) : Lambda<Unit>(1), (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(hotCourseName.bottom, 5.dp)
            // With both top and bottom linked, a shorter element is centered in that gap, and its
            // height still wraps its content because only the width is set.
            bottom.linkTo(hotCourseTime.top, 5.dp)
            end.linkTo(parent.end, 10.dp)
            start.linkTo(hotCourseBg.end, 10.dp)
            width = Dimension.fillToConstraints
        }
    }
}
