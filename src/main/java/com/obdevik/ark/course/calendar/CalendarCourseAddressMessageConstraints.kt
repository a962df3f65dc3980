/*
 * Constrain block that places its element below the reference passed as
 * calendarCourseAddressMessage, aligned with the title's start and stretched to the parent's end.
 */
package com.obdevik.ark.course.calendar

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * 功  能：位置详情
 */
internal class CalendarCourseAddressMessageConstraints(
    private val calendarCourseTitle: ConstrainedLayoutReference,
    private val calendarCourseAddressMessage: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        with(it) {
            start.linkTo(calendarCourseTitle.start)
            top.linkTo(calendarCourseAddressMessage.bottom, 9.dp)
            end.linkTo(parent.end)
            // This link keeps 15 dp between this element and the parent's bottom edge, so the
            // layout's height reaches down to it.
            bottom.linkTo(parent.bottom, 15.dp)
            width = Dimension.fillToConstraints
        }
    }
}
