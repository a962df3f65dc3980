package com.obdevik.common.iservice

/**
 * 主模块服务
 */
const val SERVICE_MAIN = "/arkMain/service/main"
