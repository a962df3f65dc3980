/*
 * Collects key/value pairs and serializes them with Gson into a JSON request body for OkHttp,
 * typed as UTF-8 JSON.
 */
package com.obdevik.common.utils

import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 拼装 JSON 请求体：ParamsHandler().addParams(k, v).build()
 */
class ParamsHandler {
    /**
     * LinkedHashMap keeps the JSON fields in insertion order; adding a key again replaces its
     * value but keeps its first position.
     */
    private val params = LinkedHashMap<String, Any?>()

    fun addParams(key: String, value: Any?): ParamsHandler {
        params[key] = value
        return this
    }

    fun build(): RequestBody {
        return Gson().toJson(params).toRequestBody("application/json; charset=utf-8".toMediaType())
    }
}
