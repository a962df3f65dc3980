/*
 * Places the read-time element in the left part of the study-data background, between the
 * background's start and the divider line.
 */
package com.obdevik.ark.book.list

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class EReadStudyDataReadTimeConstraints(
    private val studyDataBg: ConstrainedLayoutReference,
    private val readTimeTitle: ConstrainedLayoutReference,
    private val studyDataLine: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(studyDataBg.top)
        // Vertically, it sits between the background's top and the read-time title's top, so it
        // stays above the title.
        bottom.linkTo(readTimeTitle.top)
        start.linkTo(studyDataBg.start)
        end.linkTo(studyDataLine.start)
    }
}
