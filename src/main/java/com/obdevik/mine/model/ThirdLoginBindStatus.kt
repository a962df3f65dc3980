/*
 * Records whether QQ, WeChat and Weibo are bound; each starts unbound.
 */
package com.obdevik.mine.model

data class ThirdLoginBindStatus(
    var qqBind: Boolean = false,
    var wechatBind: Boolean = false,
    var weiboBind: Boolean = false
)
