/*
 * Positions one element of a constraint layout when passed as a constrain block: 2 dp after the
 * address reference, 6 dp below the title, reaching the parent's end.
 */
package com.obdevik.ark.course.calendar

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * 功  能：位置
 */
internal class CalendarCourseAddressConstraints(
    private val calendarCourseAddress: ConstrainedLayoutReference,
    private val calendarCourseTitle: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        with(it) {
            start.linkTo(calendarCourseAddress.end, margin = 2.dp)
            top.linkTo(calendarCourseTitle.bottom, 6.dp)
            end.linkTo(parent.end)
            // fillToConstraints makes the width span the start-to-end gap instead of wrapping
            // content.
            width = Dimension.fillToConstraints
        }
    }
}
