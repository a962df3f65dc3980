/*
 * Collects relative endpoint paths for the login API. The URL_POST_ and URL_PUT_ prefixes match
 * the verb annotation that LoginInterface applies to each path it uses.
 */
package com.obdevik.login.api

/**
 * The values are const because Kotlin requires annotation arguments to be compile-time constants.
 * None starts with a slash, so Retrofit appends each one to the base URL's path instead of
 * replacing that path.
 */
object LoginUrlConstant {

    /**
     * 登录
     */
    const val URL_POST_LOGIN = "sso/login"

    /**
     * 第三方登录绑定手机号
     */
    const val URL_POST_BIND_PHONE = "third-party/binding"

    /**
     * 忘记密码重设
     */
    const val URL_PUT_FORGET_RESET_PSW = "sso/password/forget/restart"

    /**
     * 用户注销
     */
    const val URL_PUT_ACCOUNT_CANCELLATION = "app/v1/user/info/unsubscribe"

    /**
     * 修改手机号
     */
    const val URL_PUT_MODIFY_PHONE = "app/v1/user/safety/modify-phone"

    /**
     * 用户通过短信验证码设置密码
     */
    const val URL_PUT_MODIFY_RESET_PSW_V2 = "app/v1/user/safety/modify-password-v2"

    /**
     * 修改密码
     */
    const val URL_PUT_MODIFY_RESET_PSW_OLD = "app/v1/user/safety/modify-password/old"

    /**
     * 退出登录
     */
    const val URL_POST_LOGOUT = "sso/logout"

    /**
     * 获取短信验证码
     */
    const val URL_POST_VERIFICATION_CODE_LOGIN = "app/v1/common/sms-code/send"

    /**
     * 获取短信验证码 （安全验证）
     */
    const val URL_POST_VERIFICATION_CODE_SAFETY = "app/v1/user/safety/send-code"

    /**
     * 获取绑定的手机号码
     */
    const val URL_GET_PHONE_BIND = "app/v1/user/safety/binding"

    /**
     * 校验短信验证码 （安全验证）
     */
    const val URL_POST_CHECK_VERIFICATION_CODE = "app/v1/user/safety/verify-code"

}
