/*
 * Rebuilds each outgoing request with a JSON content type, a user agent from CookieUtils and, if a
 * token is set, a bearer Authorization header.
 */
package com.obdevik.network.Interceptor

import android.text.TextUtils
import com.obdevik.network.config.ArkHttpConfig
import com.obdevik.network.cookie.CookieUtils
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 作用：添加请求头拦截器
 */
class ArkRequestHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        //固定参数封装在请求头Headers中
        builder.addHeader("Content-Type", "application/json")
        val ua = CookieUtils.getUserAgentInfo()
        builder.addHeader("User-Agent", ua)
        // An empty token sends no Authorization header at all.
        if(!TextUtils.isEmpty(ArkHttpConfig.TOKEN)) {
            builder.addHeader("Authorization", "Bearer ${ArkHttpConfig.TOKEN}")
        }
        return chain.proceed(builder.build())
    }
}
