package com.obdevik.common.config

import com.obdevik.network.manager.HttpManager

object CommonApiManager {
    /**
     * Created on first access; lazy synchronizes, so all callers share one instance.
     */
    @get:JvmName("api")
    val api: CommonApiInterface by lazy {
        HttpManager.create(CommonApiInterface::class.java)
    }

    // Call form of api for the callers that use it.
    fun getApi(): CommonApiInterface = api
}
