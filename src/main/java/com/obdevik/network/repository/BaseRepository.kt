/*
 * Gives repositories one helper that runs a suspend request on the IO dispatcher and unwraps the
 * server's HttpResult into its data, or throws ApiException.
 */
package com.obdevik.network.repository

import com.obdevik.network.bean.HttpResult
import com.obdevik.network.error.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

open class BaseRepository {

    /**
     * HttpResult<T> 为接口返回的基类
     * suspend 为关键字，声明一个协程方法
     * 在 IO 线程中执行请求
     * withTimeout 设置超时时间为10秒
     *  大致写法：
     *  withContext(Dispatchers.IO) {
     *      withTimeout(10000L) {
     *
     *      }
     *  }
     * 请求失败时抛出 ApiException
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> requestResponse(requestCall: suspend () -> HttpResult<out T?>?): T {
        // If requestCall yields a null wrapper, null is returned as T and no exception is thrown.
        val response = withContext(Dispatchers.IO) {
            // The 10 s limit cancels the request with TimeoutCancellationException.
            withTimeout(10000L) {
                requestCall()
            }
        } ?: return null as T
        if (response.isFailed()) {
            throw ApiException(response.code, response.msg)
        }
        return response.data as T
    }
}
