package com.obdevik.common.iservice

/**
 * 发现
 */
const val SERVICE_FIND: String = "/arkFind/service/find"
