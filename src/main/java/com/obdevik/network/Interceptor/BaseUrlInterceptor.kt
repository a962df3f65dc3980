/*
 * Redirects a request whose BaseUrl header names another server. The header is removed, and its
 * host may be replaced by HEADER_HOST. The request path, minus the default BASE_URL path prefix,
 * is appended under the new base, and the old query is kept.
 */
package com.obdevik.network.Interceptor

import com.obdevik.network.config.ArkHttpConfig
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 作用：对于个性化的BaseUrl，需要添加Url拦截器
 */
class BaseUrlInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.header("BaseUrl")?.let {
            // Replaces only the leading scheme and host, plus one slash, and keeps the rest of the
            // header's URL.
            if (ArkHttpConfig.HEADER_HOST.isEmpty()) it else it.replaceFirst(Regex("^https?://[^/]+/?"), ArkHttpConfig.HEADER_HOST)
        }
        // The marker header is removed even when no redirect happens.
        val b = request.newBuilder().removeHeader("BaseUrl")
        if (!url.isNullOrEmpty()) {
            url.removeSuffix("/").toHttpUrlOrNull()?.apply {
                val oldHttUrl = request.url
                val realOldUrl = ArkHttpConfig.BASE_URL.removeSuffix("/").toHttpUrlOrNull()
                if (realOldUrl != null) {
                    // 去掉默认BaseUrl的路径前缀，再拼接到新的BaseUrl路径后
                    val oldPath = realOldUrl.encodedPath.removeSuffix("/")
                    val realPath = oldHttUrl.encodedPath
                    // Example: BASE_URL path /api, request path /api/user and new base path /v2
                    // give /v2/user.
                    val newPath = realPath.removePrefix(oldPath)
                    val encodedPath = encodedPath.removeSuffix("/") + "/" + newPath.removePrefix("/")
                    val newUrl = newBuilder()
                        .encodedPath(encodedPath)
                        .encodedQuery(oldHttUrl.encodedQuery)
                        .build()
                    b.url(newUrl)
                }
            }
        }
        return chain.proceed(b.build())
    }
}
