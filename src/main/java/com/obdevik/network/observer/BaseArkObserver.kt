/*
 * An RxJava observer base for API calls whose body is wrapped in HttpResult. onSubscribe registers
 * the Disposable in a shared CompositeDisposable. onNext unwraps the envelope through
 * handlerStatus, and onError maps each exception type to a numeric code for onFailure. Both paths
 * then remove and dispose the subscription, so each observer handles one response. Subclasses
 * supply onSuccess and onFailure.
 */
package com.obdevik.network.observer

import com.google.gson.stream.MalformedJsonException
import com.obdevik.network.bean.HttpResult
import com.obdevik.network.bean.NetworkEventMessage
import com.orhanobut.logger.Logger

import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.net.UnknownHostException

import org.greenrobot.eventbus.EventBus
import org.json.JSONException

import retrofit2.HttpException

abstract class BaseArkObserver<T>(private val compositeDisposable: CompositeDisposable) :
    Observer<HttpResult<T>> {

    companion object {

        const val HTTP_CODE_NO_AUTHORIZATION = 401
        const val HTTP_CODE_NOT_FOUND = 404

        private const val TAG = "BaseArkObserver"

        var CODE_LOGOUT = 888
            private set

        /**
         * handlerStatus compares the server's envelope code against this value; the negative codes
         * below are local and never come from the server.
         */
        val SUCCESS_CODE = 0

        var CODE_SYSTEM_ERROR = -1234
            private set

        var CODE_NETWORK_ERROR = -1235
            private set

        var CODE_GSON_DATA_CONVERT_ERROR = -123456
            private set

    }

    /**
     * Set in onSubscribe and released in dispose; null means there is nothing to release.
     */
    private var disposable: Disposable? = null

    override fun onSubscribe(d: Disposable) {
        disposable = d
        // Adding it to the shared composite lets the composite's owner cancel all pending requests
        // at once.
        compositeDisposable.add(d)
    }

    override fun onNext(httpResult: HttpResult<T>) {
        try {
            handlerStatus(httpResult)
        } catch (e: Exception) {
            Logger.e("error in $TAG # onNext():${e.localizedMessage}")
            // Any exception from handlerStatus or the subclass's onSuccess becomes
            // CODE_SYSTEM_ERROR (-1234), carrying its message or the fallback text.
            onFailure(CODE_SYSTEM_ERROR, e.message ?: "网络开小差了!")
        }
        // This releases the subscription after the single response, whether the handler succeeded
        // or failed.
        dispose()
    }


    override fun onError(e: Throwable) {

        // For example, an HttpException with code 500 is neither 401 nor 404, so onFailure
        // receives CODE_SYSTEM_ERROR (-1234), not 500.
        when (e) {
            is MalformedJsonException -> {
                onFailure(CODE_GSON_DATA_CONVERT_ERROR, e.message ?: "网络开小差了!")
            }

            is UnknownHostException -> {
                onFailure(CODE_NETWORK_ERROR, "网络开小差了!")
            }

            is HttpException -> when (e.code()) {
                HTTP_CODE_NO_AUTHORIZATION -> {
                    onFailure(HTTP_CODE_NO_AUTHORIZATION, "登录失效，请重新登录")
                    // The re_login event is posted on the default EventBus only after onFailure
                    // has run.
                    EventBus.getDefault().post(NetworkEventMessage("re_login"))
                }

                HTTP_CODE_NOT_FOUND -> {
                    onFailure(HTTP_CODE_NOT_FOUND, "路径没有找到~")
                }

                else -> {
                    onFailure(CODE_SYSTEM_ERROR, e.message ?: "网络开小差了!")
                }
            }

            else -> {
                onFailure(CODE_SYSTEM_ERROR, e.message ?: "网络开小差了!")
            }
        }
        Logger.e(e.message ?: ("网络开小差了!" + "`"))

        dispose()
    }

    /**
     * handler status
     */
    @Throws(JSONException::class)
    private fun handlerStatus(httpResult: HttpResult<T>) {

        // A code of 0 sends data, which may be null, to both onSuccess overloads in turn.
        if (SUCCESS_CODE == httpResult.code) {
            val data = httpResult.data

            onSuccess(data)
            onSuccess(data, httpResult.msg)

        } else {
            // Any other code is passed to onFailure unchanged. For example, code 1001 with a null
            // msg gives onFailure(1001, "Message为空~").
            if (httpResult.msg != null) {
                onFailure(httpResult.code, httpResult.msg!!)
            } else {
                onFailure(httpResult.code, "Message为空~")
            }
        }
    }

    /**
     * empty method,you can override this method to do something
     */
    override fun onComplete() {}

    /**
     * The result is nullable because the envelope's data field is passed through without a null
     * check.
     */
    @Throws(JSONException::class)
    abstract fun onSuccess(result: T?)

    /**
     * does nothing
     *
     * @param result the API [HttpResult] extra value
     * @param msg    the API [HttpResult] message
     */
    fun onSuccess(result: T?, msg: String) {

    }

    abstract fun onFailure(code: Int, msg: String)

    /**
     * dispose the disposable
     */
    private fun dispose() {
        // delete removes the entry from the composite without disposing it, so the explicit
        // dispose() call below is what cancels the request.
        if (disposable != null) {
            compositeDisposable.delete(disposable!!)
            if (!disposable!!.isDisposed) {
                disposable!!.dispose()
                disposable = null
            }
        }
    }
}
