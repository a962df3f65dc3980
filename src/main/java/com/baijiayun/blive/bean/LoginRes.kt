package com.baijiayun.blive.bean

/**
 * login 模块
 * rpc 返回的 bean 对象
 */

data class LoginRes(
    // login 访问状态码
    val code: Int
)
