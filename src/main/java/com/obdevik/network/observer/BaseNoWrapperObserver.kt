/*
 * The same observer contract as BaseArkObserver, but for responses without an HttpResult envelope.
 * The emitted value goes straight to onSuccess with no status-code check. Errors map to the same
 * local codes, and the 401 and 404 handling reuses BaseArkObserver's HTTP constants. Every path
 * ends by removing the subscription from the shared CompositeDisposable and disposing it.
 */
package com.obdevik.network.observer

import com.google.gson.stream.MalformedJsonException
import com.obdevik.network.bean.NetworkEventMessage
import com.orhanobut.logger.Logger

import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.io.IOException
import java.net.UnknownHostException

import org.greenrobot.eventbus.EventBus

import retrofit2.HttpException

abstract class BaseNoWrapperObserver<T>(private val compositeDisposable: CompositeDisposable) :
    Observer<T> {

    companion object {
        private const val TAG = "BaseObserver"

        /**
         * These carry the same values as BaseArkObserver's companion but are declared separately;
         * they can be read from outside but not set.
         */
        var CODE_LOGOUT = 888
            private set

        val SUCCESS_CODE = 0

        var CODE_SYSTEM_ERROR = -1234
            private set

        var CODE_NETWORK_ERROR = -1235
            private set

        var CODE_GSON_DATA_CONVERT_ERROR = -123456
            private set
    }

    private var disposable: Disposable? = null

    override fun onSubscribe(d: Disposable) {
        disposable = d
        compositeDisposable.add(d)
    }

    /**
     * T & Any makes the parameter definitely non-null, so onSuccess always receives a value.
     */
    override fun onNext(result: T & Any) {
        try {
            // Exceptions thrown here are logged and reported through onFailure.
            this.onSuccess(result)
        } catch (e: Exception) {
            Logger.e("onNext error:${e.localizedMessage}")
            onFailure(CODE_SYSTEM_ERROR, e.message ?: "网络开小差了!")
        }

        // Disposing after the first item limits this observer to a single response.
        dispose()
    }


    override fun onError(e: Throwable) {

        // For example, a DNS failure raises UnknownHostException, which gives onFailure a code of
        // -1235 and a fixed message instead of the exception text.
        when (e) {
            is MalformedJsonException -> {
                onFailure(CODE_GSON_DATA_CONVERT_ERROR, e.message ?: "网络开小差了!")
            }

            is UnknownHostException -> {
                onFailure(CODE_NETWORK_ERROR, "网络开小差了!")
            }

            is HttpException -> when (e.code()) {
                BaseArkObserver.HTTP_CODE_NO_AUTHORIZATION -> {
                    this.onFailure(
                        BaseArkObserver.HTTP_CODE_NO_AUTHORIZATION,
                        "登录失效，请重新登录"
                    )
                    EventBus.getDefault().post(NetworkEventMessage("re_login"))
                }
                BaseArkObserver.HTTP_CODE_NOT_FOUND -> {
                    onFailure(BaseArkObserver.HTTP_CODE_NOT_FOUND, "路径没有找到!")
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
        // This runs after the failure callback, so onFailure executes while the subscription is
        // still registered in the composite.
        dispose()
    }

    override fun onComplete() {

    }

    @Throws(IOException::class)
    abstract fun onSuccess(result: T)

    /**
     * does nothing
     */
    fun onSuccess(result: T, msg: String) {

    }

    abstract fun onFailure(code: Int, msg: String)

    /**
     * dispose the disposable
     */
    private fun dispose() {
        // The entry is taken out of the composite first; the upstream is disposed only if it is
        // still active.
        if (disposable != null) {
            compositeDisposable.delete(disposable!!)
            if (!disposable!!.isDisposed) {
                disposable!!.dispose()
                disposable = null
            }
        }
    }
}
