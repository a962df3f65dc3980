package com.qh.main.api

import com.obdevik.network.manager.HttpManager

object MainApiManager {
    /**
     * Built on first access, then the same instance serves every later call.
     */
    @get:JvmName("apiProperty")
    val api by lazy { HttpManager.create(MainInterface::class.java) }

    // Call form of api for the callers that use it.
    fun getApi(): MainInterface = api
}
