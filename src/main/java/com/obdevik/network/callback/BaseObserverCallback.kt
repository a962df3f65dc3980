/*
 * Abstract callback that subclasses complete with a typed success handler and a status-coded
 * failure handler.
 */
package com.obdevik.network.callback

abstract class BaseObserverCallback<T> {

    abstract fun onSuccess(result: T)

    fun onSuccess(result: T, msg: String) {

    }

    abstract fun onFailure(status: Int, msg: String)
}
