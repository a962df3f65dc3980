/*
 * Places a composable 9dp below the subtitle reference and 15dp above the parent's bottom, with
 * its start aligned to the title reference, not the subtitle.
 */
package com.obdevik.ark.course.calendar

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class CourseCalendarLiveSubTitleConstraint(
    private val calendarCourseTitle: ConstrainedLayoutReference,
    private val calendarCourseSubTitle: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(calendarCourseTitle.start)
        top.linkTo(calendarCourseSubTitle.bottom, 9.dp)
        // No end link or width is set, so the composable keeps its own width.
        bottom.linkTo(parent.bottom, 15.dp)
    }
}
