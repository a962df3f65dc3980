package com.obdevik.network.flow

import com.obdevik.network.bean.HttpResult
import com.obdevik.network.error.ApiException
import com.obdevik.network.error.ExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

/**
 * Runs one request as a flow on the IO dispatcher and returns its data, or null when the request
 * fails. A failed result (code != 0) or any exception goes to [errMsg] with the code and message
 * from ExceptionHandler; [showErrLoading] gets true before the request and false after it.
 */
suspend fun <T> requestFlow(
    errMsg: ((Int, String) -> Unit)? = null,
    request: suspend () -> HttpResult<T>?,
    showErrLoading: ((Boolean) -> Unit)? = null
): T? {
    var data: T? = null
    flow {
        val response = request() ?: throw ApiException(-1, "获取响应数据为空")
        if (response.isFailed) {
            throw ApiException(response.code, response.msg ?: "")
        }
        emit(response)
    }.flowOn(Dispatchers.IO)
        .onStart { showErrLoading?.invoke(true) }
        .catch { e ->
            val exception = ExceptionHandler.handleException(e)
            errMsg?.invoke(exception.errCode, exception.errMsg)
        }
        .onCompletion { showErrLoading?.invoke(false) }
        .collect { data = it.data }
    return data
}
