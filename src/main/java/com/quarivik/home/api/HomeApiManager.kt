package com.quarivik.home.api

import com.obdevik.network.manager.HttpManager

object HomeApiManager {
    /**
     * Created on first access; lazy synchronizes, so all callers share one instance.
     */
    @get:JvmName("apiProperty")
    val api:HomeInterface by lazy {
        HttpManager.create(HomeInterface::class.java)
    }

    // Call form of api for the callers that use it.
    fun getApi(): HomeInterface = api
}
