/*
 * Places the Weibo icon at the right end of the row: level with the WeChat icon through matching
 * top and bottom links, and centred horizontally between the QQ icon's end and the parent's end.
 */
package com.obdevik.login.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class WeiboIconConstraints(
    private val imgWeChatRef: ConstrainedLayoutReference,
    private val imgQQRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    //设置图标的约束

    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(imgWeChatRef.top)
            bottom.linkTo(imgWeChatRef.bottom)
            start.linkTo(imgQQRef.end)
            end.linkTo(parent.end)
        }
    }
}
