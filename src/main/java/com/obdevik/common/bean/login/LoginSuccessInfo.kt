package com.obdevik.common.bean.login

/**
 * 登录成功数据bean
 */
data class LoginSuccessInfo(
    /**
     * 是否第一次登陆，是：true，否：false
     */
    val isNewUser: Boolean = false,
    // 登录类型
    val loginType: Int,
    // 登录是否成功, true 成功，false 失败
    val loginSuccess: Boolean,
    // 用户信息是否成功, true 成功，false 失败
    val userInfoSuccess: Boolean,
    // 第三方登录类型
    var thirdLoginType: Int = 0,
    // 手机号
    val phoneNum: String = ""
)
