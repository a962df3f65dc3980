/*
 * Intent extra keys shared by LoginARouterTurn and the screens it opens.
 */
package com.obdevik.login.router

interface LoginKeyConstants {
    companion object {

        /**
         * 发送验证码的type
         */
        const val EXTRA_SMS_TYPE = "sms_type"

        /**
         * 登录成功后的返回activity
         */
        const val EXTRA_LOGIN_SUCCESS_RETURN_TYPE = "login_success_type"
    }
}
