/*
 * Anchors a composable to the parent's bottom and centres it horizontally between the parent's
 * start edge and the start of tvAgreementRef, so it sits left of that text.
 */
package com.obdevik.login.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class AgreementTextConstraints(
    private val tvAgreementRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(tvAgreementRef.start)
        }
    }
}
