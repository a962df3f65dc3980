/*
 * Positions a composable 12dp after the duration reference's end and stretches it from the
 * parent's top to the parent's bottom.
 */
package com.obdevik.ark.course.calendar

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class CourseCalendarLiveDurationFillConstraint(private val calendarCourseDuration: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(calendarCourseDuration.end, 12.dp)
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        // Without fillToConstraints, the height would wrap the content and the composable would
        // only be centred between the two vertical links.
        height = Dimension.fillToConstraints
    }
}
