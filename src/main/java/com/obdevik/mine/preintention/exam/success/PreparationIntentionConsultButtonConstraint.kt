/*
 * Anchors an element to the top-end corner of a referenced consult button, 8dp below the button's
 * top.
 */
package com.obdevik.mine.preintention.exam.success

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class PreparationIntentionConsultButtonConstraint(private val consultButton: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(c: ConstrainScope) {
        c.apply {
            top.linkTo(consultButton.top, margin = 8.dp)
            // The negative margin moves the element's end 8dp beyond the button's end, so it
            // overhangs the button's edge.
            end.linkTo(consultButton.end, margin = (-8).dp)
        }
    }
}
