/*
 * Centers an element vertically in the parent and pins its start 16dp from the parent's start,
 * leaving the end free.
 */
package com.obdevik.mine.preintention.exam.success

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

private object PreparationIntentionCommunityPaddedStart : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start, 16.dp)
        }
    }
}
