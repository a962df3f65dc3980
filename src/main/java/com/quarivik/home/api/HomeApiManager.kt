package com.quarivik.home.api

import com.obdevik.network.manager.HttpManager

object HomeApiManager {
    /**
     * Created on first access; lazy synchronizes, so all callers share one instance.
     */
    val api:HomeInterface by lazy {
        HttpManager.create(HomeInterface::class.java)
    }
}
