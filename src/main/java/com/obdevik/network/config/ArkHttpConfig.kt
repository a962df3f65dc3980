/*
 * Holds process-wide network settings filled in by init: the context, base URL and token that the
 * interceptors read.
 */
package com.obdevik.network.config

import android.content.Context

/**
 * 作用：网络请求配置
 */
object ArkHttpConfig {

    var appContext: Context? = null
        private set

    //网络请求域名
    @JvmStatic
    var BASE_URL = ""

    var TOKEN = ""

    //BaseUrl请求头所指域名的替代（本机运行时为后端替身），为空时照原样
    @JvmStatic
    var HEADER_HOST = ""

    const val HTTP_TIME_OUT_TIME = 30

    fun init(
        context: Context, baseUrl: String, token: String?
    ) {
        appContext = context
        BASE_URL = baseUrl
        // A null token throws here.
        TOKEN = token!!

    }

}
