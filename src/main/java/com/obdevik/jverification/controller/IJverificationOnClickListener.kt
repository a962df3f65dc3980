/*
 * Receives taps from the login page: the close button with a caller-supplied flag, the
 * other-account link, the three social icons, and the page itself.
 */
package com.obdevik.jverification.controller

interface IJverificationOnClickListener {
    /**
     * 其他账号登录的点击事件
     */
    fun onAccountClickListener()

    /**
     * 关闭按钮的点击事件
     */
    fun onCloseClickListener(isClose: Boolean)

    /**
     * QQ登录按钮的点击事件
     */
    fun onQQClickListener()
    /**
     * 微博登录按钮的点击事件
     */
    fun onSinaClickListener()

    /**
     * 微信登录按钮的点击事件
     */
    fun onWechatClickListener()

    /**
     * 一键登录界面点击监听
     */
    fun OnOneClickLoginListener()
}
