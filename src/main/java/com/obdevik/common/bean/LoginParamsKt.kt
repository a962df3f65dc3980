@file:JvmName("LoginParamsKt")

package com.obdevik.common.bean

/**
 * 登录module的参数
 */
const val K_LOGIN_TITLE = "title"
