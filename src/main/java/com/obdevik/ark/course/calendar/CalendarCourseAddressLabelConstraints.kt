/*
 * Constrain block that places its element 8 dp under the title reference and aligns its start with
 * the title's start, leaving its size to its content.
 */
package com.obdevik.ark.course.calendar

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * 功  能：位置标签
 */
internal class CalendarCourseAddressLabelConstraints(private val calendarCourseTitle: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        with(it) {
            top.linkTo(calendarCourseTitle.bottom, 8.dp)
            start.linkTo(calendarCourseTitle.start)
        }
    }
}
