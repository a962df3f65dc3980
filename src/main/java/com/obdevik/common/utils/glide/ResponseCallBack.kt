package com.obdevik.common.utils.glide

/**
 * Result of an image request of [ImageLoadUtil].
 */
interface ResponseCallBack {
    fun success(code: Int, response: Any)

    fun failed(code: Int, message: String)
}
