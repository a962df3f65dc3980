/*
 * Anchors an element to the parent's bottom-end corner; as a stateless object, one shared instance
 * serves every use.
 */
package com.quarivik.home.main.select

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Lambda

internal object HotCourseBottomEndConstraints : Lambda<Unit>(1), (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
        }
    }
}
