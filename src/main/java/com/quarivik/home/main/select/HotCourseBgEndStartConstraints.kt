/*
 * Places an element in the column to the right of the referenced background, bottom-aligned with
 * it, with 10 dp gaps to the background and to the parent's end.
 */
package com.quarivik.home.main.select

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Lambda

internal class HotCourseBgEndStartConstraints(private val hotCourseBg: ConstrainedLayoutReference) :
    Lambda<Unit>(1), (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            bottom.linkTo(hotCourseBg.bottom)
            end.linkTo(parent.end, 10.dp)
            start.linkTo(hotCourseBg.end, 10.dp)
            // The width equals that column's span, so the element stays between the background and
            // the parent edge.
            width = Dimension.fillToConstraints
        }
    }
}
