package com.obdevik.common.bean

/**
 * 自定义返回类型，实现多状态登录处理
 */
sealed class LoginResult {

    /**
     * 成功：具体判断到登录成功
     */
    class Success(val nothing: Nothing? = null) : LoginResult()

    /**
     * 未知登录状态
     */
    class UnKnown(val nothing: Nothing? = null) : LoginResult()

    /**
     * 未打开登录页面
     */
    class Cancel(val nothing: Nothing? = null) : LoginResult()

    /**
     * 以游客模式进行
     */
    class Guest(val nothing: Nothing? = null) : LoginResult()

}
