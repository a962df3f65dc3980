/*
 * Constraint block that places a child under the bottom of the given scan reference, aligned to
 * the parent's start edge.
 */
package com.obdevik.mine.main

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class MinePageScanConstraint(
    private val scan: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(scanConstrain: ConstrainScope) {
        scanConstrain.apply {
            top.linkTo(scan.bottom)
            start.linkTo(parent.start)
        }
    }
}
