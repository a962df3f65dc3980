/*
 * Constrain block that centres its element horizontally under the duration reference. It is also
 * centred vertically in the space between that reference's bottom and the parent's bottom.
 */
package com.obdevik.ark.course.calendar

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * 功  能： CalendarCourseDurationConstraints
 */
internal class CalendarCourseDurationConstraints(private val calendarCourseDuration: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        with(it) {
            start.linkTo(calendarCourseDuration.start)
            end.linkTo(calendarCourseDuration.end)
            top.linkTo(calendarCourseDuration.bottom)
            bottom.linkTo(parent.bottom)
        }
    }
}
