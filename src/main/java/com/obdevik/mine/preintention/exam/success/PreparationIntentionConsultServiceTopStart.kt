/*
 * Pins an element to the parent's top-start corner with no margins, leaving its bottom and end
 * unconstrained.
 */
package com.obdevik.mine.preintention.exam.success

import androidx.constraintlayout.compose.ConstrainScope

private object PreparationIntentionConsultServiceTopStart : (ConstrainScope) -> Unit {
    override fun invoke(consultService: ConstrainScope) {
        consultService.run {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
        }
    }
}
