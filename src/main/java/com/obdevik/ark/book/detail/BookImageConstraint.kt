/*
 * Supplies a ConstraintLayout constraint block that places a composable 10dp below the referenced
 * book image and lines its start up with the parent's start.
 */
package com.obdevik.ark.book.detail

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * 位于课本封面下方，左对齐父布局
 */
class BookImageConstraint(private val bookImage: ConstrainedLayoutReference):(ConstrainScope)->Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(bookImage.bottom,margin = 10.dp)
        constrainAs.start.linkTo(constrainAs.parent.start)
    }

}
