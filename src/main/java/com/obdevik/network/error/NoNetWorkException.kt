/*
 * An IOException signalling no network, with its code and message copied from the given ERROR
 * value.
 */
package com.obdevik.network.error

import java.io.IOException

/**
 * 无网络异常
 */
class NoNetWorkException(error: ERROR, e: Throwable? = null) : IOException(e) {
    var errCode: Int = error.code
    var errMsg: String = error.errMsg
}
