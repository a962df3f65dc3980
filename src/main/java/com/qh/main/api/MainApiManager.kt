package com.qh.main.api

import com.obdevik.network.manager.HttpManager

object MainApiManager {
    /**
     * Built on first access, then the same instance serves every later call.
     */
    val api by lazy { HttpManager.create(MainInterface::class.java) }
}
