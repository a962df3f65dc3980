package com.obdevik.common.iservice

/**
 * 我的服务
 */
const val SERVICE_MINE = "/arkMine/service/mine"
