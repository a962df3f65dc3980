/*
 * Lines up the video-time value with the video-time element above it by sharing that element's
 * start and end edges.
 */
package com.obdevik.ark.book.list

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class EReadStudyDataVideoTimeValueConstraints(
    private val videoTime: ConstrainedLayoutReference,
    private val studyDataBg: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        // The top and bottom links center the value in the space between videoTime's bottom and
        // the background's bottom.
        top.linkTo(videoTime.bottom)
        bottom.linkTo(studyDataBg.bottom)
        start.linkTo(videoTime.start)
        end.linkTo(videoTime.end)
    }
}
