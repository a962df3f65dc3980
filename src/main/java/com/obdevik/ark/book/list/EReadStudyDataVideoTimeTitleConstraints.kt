/*
 * Does the same as the read-time layout, but on the right side: from the divider line's end to the
 * background's end.
 */
package com.obdevik.ark.book.list

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class EReadStudyDataVideoTimeTitleConstraints(
    private val studyDataBg: ConstrainedLayoutReference,
    private val videoTimeTitle: ConstrainedLayoutReference,
    private val studyDataLine: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(studyDataBg.top)
        // Vertically, it sits between the background's top and the video-time title's top.
        bottom.linkTo(videoTimeTitle.top)
        end.linkTo(studyDataBg.end)
        start.linkTo(studyDataLine.end)
    }
}
