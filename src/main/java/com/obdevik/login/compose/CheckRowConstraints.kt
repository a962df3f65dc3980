/*
 * Puts a composable to the right of checkAgreementRef, vertically centred on it through matching
 * top and bottom links, and horizontally centred between that reference's end and the parent's
 * end.
 */
package com.obdevik.login.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class CheckRowConstraints(
    private val checkAgreementRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(checkAgreementRef.top)
            bottom.linkTo(checkAgreementRef.bottom)
            start.linkTo(checkAgreementRef.end)
            end.linkTo(parent.end)
        }
    }
}
