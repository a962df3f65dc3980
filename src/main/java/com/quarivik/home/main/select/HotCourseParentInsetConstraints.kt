/*
 * Pins an element to the parent's top-start corner with a 10 dp inset on both axes, keeping its
 * content size; the object holds no state, so one instance is shared.
 */
package com.quarivik.home.main.select

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import kotlin.jvm.internal.Lambda

internal object HotCourseParentInsetConstraints : Lambda<Unit>(1), (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top, 10.dp)
            start.linkTo(parent.start, 10.dp)
        }
    }
}
