/*
 * Places an element under a referenced consult tag, 10dp below its bottom, aligned with the tag's
 * start and held 16dp inside the parent's end.
 */
package com.obdevik.mine.preintention.exam.success

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class PreparationIntentionConsultTagTextConstraint(private val consultTag: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(c: ConstrainScope) {
        c.apply {
            top.linkTo(consultTag.bottom, margin = 10.dp)
            start.linkTo(consultTag.start)
            end.linkTo(parent.end, margin = 16.dp)
            // The width follows the content but is capped by the start and end links, so longer
            // content wraps.
            width = Dimension.preferredWrapContent
        }
    }
}
