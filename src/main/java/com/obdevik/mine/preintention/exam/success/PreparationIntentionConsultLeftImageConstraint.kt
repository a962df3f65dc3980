/*
 * Places an element 12dp below the parent's top and 10dp after the end of a referenced left image.
 */
package com.obdevik.mine.preintention.exam.success

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class PreparationIntentionConsultLeftImageConstraint(private val consultLeftImage: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(c: ConstrainScope) {
        c.apply {
            top.linkTo(parent.top, margin = 12.dp)
            // Bottom and end are left unlinked, so the element keeps its own measured size.
            start.linkTo(consultLeftImage.end, margin = 10.dp)
        }
    }
}
