/*
 * Places an element just before the referenced price, 3 dp from its start, and centers it
 * vertically on the price by linking its top and bottom to the price's edges.
 */
package com.quarivik.home.main.select

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Lambda

internal class HotCoursePriceConstraints(private val hotCoursePrice: ConstrainedLayoutReference) :
    Lambda<Unit>(1), (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(hotCoursePrice.top)
            bottom.linkTo(hotCoursePrice.bottom)
            end.linkTo(hotCoursePrice.start, 3.dp)
            width = Dimension.fillToConstraints
        }
    }
}
