/*
 * Carries an integer error code and message, optionally wrapping the causing throwable.
 */
package com.obdevik.network.error

/**
 * API异常封装
 */
open class ApiException(var errCode: Int, var errMsg: String, e: Throwable? = null) : Exception(e) {

    constructor(error: ERROR, e: Throwable? = null) : this(error.code, error.errMsg, e)
}
