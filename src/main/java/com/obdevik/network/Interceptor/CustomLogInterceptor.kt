package com.obdevik.network.Interceptor

import com.orhanobut.logger.Logger
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Response
import okio.Buffer

/**
 * 作用：自定义日志拦截器, logs method, URL, request body, status, time and response body of each
 * call. Multipart and large bodies are logged by size only, so upload files are not read twice;
 * the response body is peeked, so the caller still reads it in full.
 */
class CustomLogInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBody = request.body?.let { body ->
            if (body is MultipartBody || body.isOneShot() || body.contentLength() > MAX_LOG_BYTES) {
                "(${body.contentLength()} bytes)"
            } else {
                Buffer().also { body.writeTo(it) }.readUtf8()
            }
        } ?: ""
        val start = System.nanoTime()
        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            Logger.e("${request.method} ${request.url} failed: ${e.message}")
            throw e
        }
        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start)
        val responseBody = response.peekBody(MAX_LOG_BYTES).string()
        Logger.d("${request.method} ${request.url}\n$requestBody\n<-- ${response.code} (${tookMs}ms)\n$responseBody")
        return response
    }

    companion object {
        private const val MAX_LOG_BYTES = 1024L * 1024L
    }
}
