/*
 * Aligns a composable's start with the title reference and places it 9dp below the title, keeping
 * 15dp above the parent's bottom.
 */
package com.obdevik.ark.course.calendar

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class CourseCalendarCsTitleConstraint(private val calendarCourseTitle: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(calendarCourseTitle.start)
        top.linkTo(calendarCourseTitle.bottom, 9.dp)
        end.linkTo(parent.end)
        bottom.linkTo(parent.bottom, 15.dp)
        // The width runs from the title's start to the parent's end, so these two links limit the
        // width instead of the content.
        width = Dimension.fillToConstraints
    }
}
