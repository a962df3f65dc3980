/*
 * Constraint block that puts a child directly below the given reference, aligned to the parent's
 * start edge. It has no end or bottom links, so nothing stretches it.
 */
package com.obdevik.mine.main

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class MinePageHeaderConstraint(
    private val header: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(headerConstrain: ConstrainScope) {
        headerConstrain.apply {
            top.linkTo(header.bottom)
            start.linkTo(parent.start)
        }
    }
}
