/*
 * Puts the read-time value under the read-time element and shares that element's start and end
 * edges, so the two line up horizontally.
 */
package com.obdevik.ark.book.list

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class EReadStudyDataReadTimeValueConstraints(
    private val readTime: ConstrainedLayoutReference,
    private val studyDataBg: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        // With both top and bottom linked, the value is centered in the gap between readTime's
        // bottom and the background's bottom.
        top.linkTo(readTime.bottom)
        bottom.linkTo(studyDataBg.bottom)
        start.linkTo(readTime.start)
        end.linkTo(readTime.end)
    }
}
