/*
 * Positions an element beside a referenced consult tag. Linking both top and bottom to the tag
 * centers it vertically on the tag, and its start sits 6dp after the tag's end.
 */
package com.obdevik.mine.preintention.exam.success

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class PreparationIntentionConsultTagConstraint(private val consultTag: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(c: ConstrainScope) {
        c.apply {
            top.linkTo(consultTag.top)
            bottom.linkTo(consultTag.bottom)
            start.linkTo(consultTag.end, margin = 6.dp)
        }
    }
}
