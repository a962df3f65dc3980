/*
 * Constraint block that pins a child to the parent's top-end corner. It takes no reference.
 */
package com.obdevik.mine.main

import androidx.constraintlayout.compose.ConstrainScope

internal class MinePageRootConstraint: (ConstrainScope) -> Unit {
    override fun invoke(rootConstrain: ConstrainScope) {
        rootConstrain.apply {
            top.linkTo(parent.top)
            end.linkTo(parent.end)
        }
    }
}
