/*
 * Places an element below a referenced consult title. It sits 16dp under the title's bottom,
 * starts at the title's start, and ends 23dp inside the parent.
 */
package com.obdevik.mine.preintention.exam.success

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class PreparationIntentionCommunityTitleConstraint(private val consultTitle: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(c: ConstrainScope) {
        c.apply {
            top.linkTo(consultTitle.bottom, margin = 16.dp)
            start.linkTo(consultTitle.start)
            end.linkTo(parent.end, margin = 23.dp)
            // The width stretches across the whole span between the start and end links, whatever
            // the content size.
            width = Dimension.fillToConstraints
        }
    }
}
