package com.obdevik.common.iservice

/**
 * 登录
 */
const val SERVICE_LOGIN = "/arkLogin/service/login"
