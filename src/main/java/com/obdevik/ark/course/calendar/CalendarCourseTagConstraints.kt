/*
 * Constrain block that pins its element to the parent's start and top, with its bottom linked to
 * the top of the tag reference it receives.
 */
package com.obdevik.ark.course.calendar

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class CalendarCourseTagConstraints(private val calendarCourseTag: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        with(it) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
            bottom.linkTo(calendarCourseTag.top)
        }
    }
}
