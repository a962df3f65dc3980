/*
 * Constraint block that places a child directly under the given study-data reference, at the
 * parent's start. With no end or bottom links, it keeps its own size.
 */
package com.obdevik.mine.main

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class MinePageStudyDataConstraint(
    private val studyData: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(studyDataConstrain: ConstrainScope) {
        studyDataConstrain.apply {
            top.linkTo(studyData.bottom)
            start.linkTo(parent.start)
        }
    }
}
