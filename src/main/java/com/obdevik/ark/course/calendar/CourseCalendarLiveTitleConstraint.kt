/*
 * Places a composable 2dp in from the title reference's start and 8dp below it, with its width
 * filling the space up to the parent's end.
 */
package com.obdevik.ark.course.calendar

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class CourseCalendarLiveTitleConstraint(private val calendarCourseTitle: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(calendarCourseTitle.start, 2.dp)
        top.linkTo(calendarCourseTitle.bottom, 8.dp)
        end.linkTo(parent.end)
        // No bottom link is set, so only the title fixes the vertical position.
        width = Dimension.fillToConstraints
    }
}
