/*
 * Puts an element to the right of the referenced background, top-aligned with it, filling the
 * space up to the parent's end with a 10 dp gap on each side.
 */
package com.quarivik.home.main.select

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Lambda

internal class HotCourseBgEndConstraints(private val hotCourseBg: ConstrainedLayoutReference) :
    Lambda<Unit>(1), (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(hotCourseBg.top)
            end.linkTo(parent.end, 10.dp)
            start.linkTo(hotCourseBg.end, 10.dp)
            // The width comes from that horizontal span rather than from the content.
            width = Dimension.fillToConstraints
        }
    }
}
