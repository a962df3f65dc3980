package com.obdevik.common.iservice

/**
 * 目录ARouter服务
 */
const val SERVICE_CATALOG: String = "/catalog/service/catalogService"
