package com.obdevik.common.bean

/**
 * 登录module的参数
 */
enum class LoginParams(val key: String) {
    // 登录页面的title
    LOGIN_TITLE(K_LOGIN_TITLE),
}
