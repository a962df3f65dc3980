/*
 * Pins an element's top-end corner onto the referenced background's top-end corner so it overlays
 * the background; with no width set, the element keeps its measured size.
 */
package com.quarivik.home.main.select

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Lambda

internal class HotCourseBgTopEndConstraints(private val hotCourseBg: ConstrainedLayoutReference) :
    Lambda<Unit>(1), (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(hotCourseBg.top)
            end.linkTo(hotCourseBg.end)
        }
    }
}
