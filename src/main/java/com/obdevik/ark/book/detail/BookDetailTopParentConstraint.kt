/*
 * Anchors an element to the parent's top-start corner, with no margins and no links for its end or
 * bottom edges.
 */
package com.obdevik.ark.book.detail

import androidx.constraintlayout.compose.ConstrainScope

internal object BookDetailTopParentConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constraintSet: ConstrainScope) {
        constraintSet.top.linkTo(constraintSet.parent.top)
        constraintSet.start.linkTo(constraintSet.parent.start)
    }

}
