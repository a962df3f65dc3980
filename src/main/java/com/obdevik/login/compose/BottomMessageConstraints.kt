/*
 * Pins a composable to the parent's bottom, centred across its full width; it needs no references,
 * so it is a single object.
 */
package com.obdevik.login.compose

import androidx.constraintlayout.compose.ConstrainScope

object BottomMessageConstraints : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
