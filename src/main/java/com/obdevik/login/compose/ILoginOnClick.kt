/*
 * Callbacks a login screen invokes for its WeChat, QQ and Weibo buttons and for closing the page.
 */
package com.obdevik.login.compose

interface ILoginOnClick {
    fun wechatOnClick()
    fun qqOnClick()
    fun weiboOnClick()
    fun closePage()
}
