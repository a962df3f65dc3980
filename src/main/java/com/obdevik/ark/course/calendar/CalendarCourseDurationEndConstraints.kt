/*
 * Constrain block that places its element 12 dp after the duration reference and stretches it over
 * the parent's full height.
 */
package com.obdevik.ark.course.calendar

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * 功  能：CalendarCourseDurationEndConstraints
 */
internal class CalendarCourseDurationEndConstraints(private val calendarCourseDuration: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        with(it) {
            start.linkTo(calendarCourseDuration.end, 12.dp)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            // Because top and bottom are both linked to the parent, fillToConstraints makes the
            // height run from top to bottom instead of wrapping content.
            height = Dimension.fillToConstraints
        }

    }
}
