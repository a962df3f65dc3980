/*
 * loginStart opens a login attempt, which reports its outcome through loginSuccess or loginFailed.
 */
package com.obdevik.jverification.controller

interface IJverificationLoginListener {
    /**
     * 开始登录
     */
    fun loginStart()

    /**
     * 登录成功
     */
    fun loginSuccess(token: String)

    /**
     * 登录失败
     */
    fun loginFailed(code: Int, message: String)
}
