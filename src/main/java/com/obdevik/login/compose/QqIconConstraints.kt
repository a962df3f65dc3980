/*
 * Places the QQ icon in the middle of the row: level with the WeChat icon through matching top and
 * bottom links, and centred horizontally between the WeChat icon's end and imgSinaRef's start.
 */
package com.obdevik.login.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class QqIconConstraints(
    private val imgWeChatRef: ConstrainedLayoutReference,
    private val imgSinaRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    //设置图标的约束

    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(imgWeChatRef.top)
            bottom.linkTo(imgWeChatRef.bottom)
            start.linkTo(imgWeChatRef.end)
            end.linkTo(imgSinaRef.start)
        }
    }
}
