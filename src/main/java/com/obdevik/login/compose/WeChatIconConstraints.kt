/*
 * Places the WeChat icon directly above checkAgreementRef, with no top link, and centres it
 * horizontally between the parent's start and the QQ icon's start, making it the row's left end.
 */
package com.obdevik.login.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class WeChatIconConstraints(
    private val checkAgreementRef: ConstrainedLayoutReference,
    private val imgQQRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    //设置图标的约束

    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            bottom.linkTo(checkAgreementRef.top)
            start.linkTo(parent.start)
            end.linkTo(imgQQRef.start)
        }
    }
}
