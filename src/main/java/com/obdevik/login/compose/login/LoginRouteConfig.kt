/*
 * Holds the route names of the login navigation graph. Each value is the same as its constant
 * name, so two pages never share a route, and navigate calls such as the bind-phone jump must use
 * these constants.
 */
package com.obdevik.login.compose.login

object LoginRouteConfig {

    /**
     * 主页面：包括登录和注册
     */
    const val LOGIN_MAIN_PAGE = "LOGIN_MAIN_PAGE"

    /**
     * 登录密码
     */
    const val LOGIN_PASS_WORD_PAGE = "LOGIN_PASS_WORD_PAGE"

    /**
     * 重置密码
     */
    const val REST_PASS_WORD_PAGE = "REST_PASS_WORD_PAGE"


    /**
     * 验证码页面需要传递手机号、闪验
     */
    const val VERIFICATION_CODE_PAGE = "VERIFICATION_CODE_PAGE"


    /**
     * 绑定手机号码页面
     */
    const val BIND_PHONE_NUM_PAGE = "BIND_PHONE_NUM_PAGE"

    const val FIND_PASS_WORD_PAGE = "FIND_PASS_WORD_PAGE"

}
