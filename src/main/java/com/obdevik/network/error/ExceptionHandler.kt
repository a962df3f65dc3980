/*
 * Maps any throwable from a network call to an ApiException whose code and message mostly come
 * from the ERROR constants. ApiExceptions are rewrapped, HTTP errors are matched by status code,
 * and parse, connection, SSL, socket and unknown-host failures each get one fixed ERROR value.
 * Some cases also post a NetworkEventMessage ("re_login", "forbidden", "gateway_timeout") on the
 * default EventBus before returning, so subscribers can react apart from the caller.
 */
package com.obdevik.network.error

import android.net.ParseException
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import com.obdevik.network.bean.NetworkEventMessage
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import retrofit2.HttpException

/**
 * 异常处理模块
 */
object ExceptionHandler {

    /**
     * 处理异常
     */
    fun handleException(e: Throwable): ApiException {
        // Branches are tested in order, so subclasses must come before their parents:
        // ConnectException extends SocketException and is checked first, so it maps to
        // NETWORD_ERROR rather than TIMEOUT_ERROR.
        return when (e) {
            is ApiException -> {
                // Returns a new instance that keeps the same code and message and takes the
                // incoming exception as its cause.
                val apiException = ApiException(e.errCode, e.errMsg, e)
                // An ApiException carrying the unauthorized code triggers the same "re_login"
                // event as an HTTP 401 response.
                if (apiException.errCode == ERROR.UNAUTHORIZED.code) {
                    EventBus.getDefault().post(NetworkEventMessage("re_login"))
                }
                apiException
            }

            is NoNetWorkException -> ApiException(ERROR.NETWORD_ERROR, e)
            is HttpException -> {
                // Only forbidden, unauthorized and gateway-timeout statuses post events. Any
                // status not listed keeps the server's status code and HTTP message.
                when (e.code()) {
                    ERROR.UNAUTHORIZED.code -> {
                        // 401，重新登录
                        EventBus.getDefault().post(NetworkEventMessage("re_login"))
                        ApiException(ERROR.UNAUTHORIZED, e)
                    }

                    ERROR.FORBIDDEN.code -> {
                        EventBus.getDefault().post(NetworkEventMessage("forbidden"))
                        ApiException(ERROR.FORBIDDEN, e)
                    }

                    ERROR.NOT_FOUND.code -> {
                        ApiException(ERROR.NOT_FOUND, e)
                    }

                    ERROR.REQUEST_TIMEOUT.code -> {
                        ApiException(ERROR.REQUEST_TIMEOUT, e)
                    }

                    ERROR.GATEWAY_TIMEOUT.code -> {
                        EventBus.getDefault().post(NetworkEventMessage("gateway_timeout"))
                        ApiException(ERROR.GATEWAY_TIMEOUT, e)
                    }

                    ERROR.INTERNAL_SERVER_ERROR.code -> {
                        ApiException(ERROR.INTERNAL_SERVER_ERROR, e)
                    }

                    ERROR.BAD_GATEWAY.code -> {
                        ApiException(ERROR.BAD_GATEWAY, e)
                    }

                    ERROR.SERVICE_UNAVAILABLE.code -> {
                        ApiException(ERROR.SERVICE_UNAVAILABLE, e)
                    }

                    else -> ApiException(e.code(), e.message(), e)
                }
            }

            is JsonParseException,
            is JSONException,
            is ParseException,
            is MalformedJsonException -> {
                ApiException(ERROR.PARSE_ERROR, e)
            }

            is ConnectException -> ApiException(ERROR.NETWORD_ERROR, e)
            is SSLException -> ApiException(ERROR.SSL_ERROR, e)
            is SocketException -> ApiException(ERROR.TIMEOUT_ERROR, e)
            is SocketTimeoutException -> ApiException(ERROR.TIMEOUT_ERROR, e)
            is UnknownHostException -> ApiException(ERROR.UNKNOW_HOST, e)
            else -> {
                // A non-empty message is kept under code 1000; for example,
                // IllegalStateException("boom") becomes ApiException(1000, "boom"). A null or
                // empty message falls back to ERROR.UNKNOWN.
                e.message?.takeIf { it.isNotEmpty() }
                    ?.let { ApiException(1000, it, e) }
                    ?: ApiException(ERROR.UNKNOWN, e)
            }
        }
    }
}
