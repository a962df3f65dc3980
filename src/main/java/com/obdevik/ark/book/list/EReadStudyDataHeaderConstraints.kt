/*
 * One shared object anchors a header 20 dp from the parent's top and start edges.
 */
package com.obdevik.ark.book.list

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object EReadStudyDataHeaderConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(parent.top, 20.dp)
        start.linkTo(parent.start, 20.dp)
    }
}
