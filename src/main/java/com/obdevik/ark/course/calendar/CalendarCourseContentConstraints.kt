/*
 * Constrain block for the area right of the vertical divider, starting 16 dp from the divider and
 * 16 dp from the parent's top. It runs to the parent's end and down to the tag reference's top.
 */
package com.obdevik.ark.course.calendar

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * 功  能： CalendarCourseContentConstraints
 */
internal class CalendarCourseContentConstraints(
    private val verticalDivider: ConstrainedLayoutReference,
    private val calendarCourseTag: ConstrainedLayoutReference
) :
    (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        with(it) {
            start.linkTo(verticalDivider.end, margin = 16.dp)
            top.linkTo(parent.top, margin = 16.dp)
            end.linkTo(parent.end)
            bottom.linkTo(calendarCourseTag.top)
            // The width follows the divider-to-parent-end span rather than the content's own
            // width.
            width = Dimension.fillToConstraints
        }
    }
}
