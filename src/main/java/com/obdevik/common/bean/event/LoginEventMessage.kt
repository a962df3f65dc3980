/*
 * Login message that carries an event type string and can also hold the previous login info.
 */
package com.obdevik.common.bean.event

import com.obdevik.common.bean.login.LoginSuccessInfo

/**
 * eventType is a plain String, so a value that matches none of the constants below is still
 * accepted unchanged.
 */
class LoginEventMessage(val eventType: String) {
    companion object {
        //登录成功
        const val LOGIN_SUCCESS = "login_success"
        //登录成功返回当前页面
        const val LOGIN_SUCCESS_RETURN_CURRENT = "login_success_current"
        //登录到我的页面
        const val LOGIN_SUCCESS_RETURN_MINE = "login_success_mine"
        //登录到学习页面
        const val LOGIN_SUCCESS_RETURN_STUDY = "login_success_study"
        //登录返回上一页面
        const val LOGIN_SUCCESS_RETURN_PREVIOUS = "login_success_return_previous"
        //授权登录成功，需要获取userId在登录
        const val LOGIN_SUCCESS_AUTHORIZATION_RE_LOGIN = "login_success_authorization_re_login"
        //登录失败
        const val LOGIN_FAILURE = "login_failure"
        //退出登录成功
        const val LOGOUT_SUCCESS = "logout_success"
        //修改密码成功
        const val MODIFY_PSW_SUCCESS = "modify_psw_success"

        //重置密码成功
        const val RESET_PSW_SUCCESS = "psw_success"

        //重置密码失败
        const val RESET_PSW_FAILURE = "psw_failure"

    }

    /**
     * Starts as null and is not a constructor argument, so a sender must assign it after
     * construction for receivers to read it.
     */
    var oldLoginInfo:LoginSuccessInfo? = null
}
