/*
 * Places an element 4 dp after the end of the title-line reference. Its top and bottom link to
 * that reference's top and bottom, so it is centered vertically on it.
 */
package com.obdevik.ark.book.list

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class EReadStudyDataTitleLineConstraints(
    private val studyDataTitleLine: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(studyDataTitleLine.top)
        bottom.linkTo(studyDataTitleLine.bottom)
        start.linkTo(studyDataTitleLine.end, 4.dp)
    }
}
