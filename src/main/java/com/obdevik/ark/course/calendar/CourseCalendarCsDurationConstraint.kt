/*
 * Centres a composable under the duration reference by linking its start and end to that
 * reference's edges, then links its bottom to the parent's bottom.
 */
package com.obdevik.ark.course.calendar

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class CourseCalendarCsDurationConstraint(private val calendarCourseDuration: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(calendarCourseDuration.start)
        end.linkTo(calendarCourseDuration.end)
        top.linkTo(calendarCourseDuration.bottom)
        bottom.linkTo(parent.bottom)
    }
}
