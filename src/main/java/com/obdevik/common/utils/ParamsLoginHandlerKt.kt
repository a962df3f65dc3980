/*
 * Builds a login body from the common params; block then runs on the map and may add, replace or
 * remove keys.
 */
package com.obdevik.common.utils

import com.obdevik.common.utils.ext.toJsonRequestBody

import okhttp3.RequestBody

fun loginBody(loginType: Int, block: MutableMap<String, Any?>.() -> Unit): RequestBody {
    val map = mutableMapOf<String, Any?>()
    map.putAll(ParamsLoginHandler.getLoginCommonParams(loginType))
    map.block()
    return map.toJsonRequestBody()
}
