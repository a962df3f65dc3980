/*
 * Lays out a composable 16dp right of the vertical divider and 16dp below the parent's top, ending
 * at the parent's end, with the same links as the Cs content constraint.
 */
package com.obdevik.ark.course.calendar

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class CourseCalendarLiveContentConstraint(
    private val verticalDivider: ConstrainedLayoutReference,
    private val calendarCourseTag: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(verticalDivider.end, 16.dp)
        top.linkTo(parent.top, 16.dp)
        end.linkTo(parent.end)
        // Linking the bottom to the tag's top keeps the content above the tag.
        bottom.linkTo(calendarCourseTag.top)
        width = Dimension.fillToConstraints
    }
}
