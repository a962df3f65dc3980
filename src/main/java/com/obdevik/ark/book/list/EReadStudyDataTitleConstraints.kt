/*
 * Stretches a text block across the parent, 16 dp below the study-data title reference and 20 dp
 * above the parent's bottom.
 */
package com.obdevik.ark.book.list

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class EReadStudyDataTitleConstraints(
    private val studyDataTitle: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(studyDataTitle.bottom, 16.dp)
        start.linkTo(parent.start, 20.dp)
        end.linkTo(parent.end, 20.dp)
        bottom.linkTo(parent.bottom, 20.dp)
        // fillToConstraints makes the width the parent width minus the two 20 dp margins; for
        // example, a 360 dp parent gives 320 dp.
        width = Dimension.fillToConstraints
    }
}
