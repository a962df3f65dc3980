/*
 * Pins all four edges of a composable to the study-data background reference, so it lines up with
 * that background on every side.
 */
package com.obdevik.ark.book.list

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class EReadStudyDataBgFillConstraints(
    private val studyDataBg: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(studyDataBg.top)
        start.linkTo(studyDataBg.start)
        end.linkTo(studyDataBg.end)
        bottom.linkTo(studyDataBg.bottom)
    }
}
