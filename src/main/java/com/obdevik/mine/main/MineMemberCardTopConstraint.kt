/*
 * Constraint block that places a ConstraintLayout child below the given reference and centres it
 * horizontally in the parent.
 */
package com.obdevik.mine.main

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class MineMemberCardTopConstraint(
    private val memberMessageTop: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(backgroundConstrain: ConstrainScope) {
        backgroundConstrain.apply {
            top.linkTo(memberMessageTop.bottom)
            // Because both top and bottom are linked, the child is centred vertically between the
            // reference's bottom and the parent's bottom.
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end)
            start.linkTo(parent.start)
        }
    }
}
