/*
 * Anchors a composable at the parent's top-start corner and links its bottom to the top of the
 * given tag reference.
 */
package com.obdevik.ark.course.calendar

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class CourseCalendarLiveTagConstraint(private val calendarCourseTag: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(parent.start)
        top.linkTo(parent.top)
        bottom.linkTo(calendarCourseTag.top)
    }
}
