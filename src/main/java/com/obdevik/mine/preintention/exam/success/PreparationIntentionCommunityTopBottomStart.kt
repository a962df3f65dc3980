/*
 * Centers an element vertically in the parent and aligns its start flush with the parent's start,
 * with no margins and the end left free.
 */
package com.obdevik.mine.preintention.exam.success

import androidx.constraintlayout.compose.ConstrainScope

private object PreparationIntentionCommunityTopBottomStart : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
        }
    }
}
