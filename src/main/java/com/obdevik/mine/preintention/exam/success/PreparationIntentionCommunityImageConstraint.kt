/*
 * Places an element to the right of a referenced community image. Its top sits 18dp below the
 * image's top, its start 12dp after the image's end, and its end 16dp inside the parent's end.
 */
package com.obdevik.mine.preintention.exam.success

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class PreparationIntentionCommunityImageConstraint(private val communityImage: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(c: ConstrainScope) {
        c.apply {
            top.linkTo(communityImage.top, margin = 18.dp)
            start.linkTo(communityImage.end, margin = 12.dp)
            end.linkTo(parent.end, margin = 16.dp)
            // The width follows the content but never goes past the start and end links, so long
            // content wraps instead of overflowing.
            width = Dimension.preferredWrapContent
        }
    }
}
