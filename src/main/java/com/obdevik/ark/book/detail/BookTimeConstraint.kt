/*
 * Constraint block passed where a ConstrainScope lambda is expected: it puts the composable 12dp
 * below the referenced time element and aligns its start with the parent's start.
 */
package com.obdevik.ark.book.detail

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * 位于时间下方，左对齐父布局
 */
class BookTimeConstraint(private val bookTime: ConstrainedLayoutReference):(ConstrainScope)->Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(bookTime.bottom, margin = 12.dp)
            start.linkTo(parent.start)
        }
    }

}
