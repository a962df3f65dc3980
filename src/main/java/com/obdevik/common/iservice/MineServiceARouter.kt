package com.obdevik.common.iservice

import com.alibaba.android.arouter.launcher.ARouter

object MineServiceARouter {

    /**
     * Looked up on every access. If nothing is registered at this path, the cast of null throws.
     */
    val service: IMineService
        @JvmName("serviceProperty") get() = ARouter.getInstance().build("/arkMine/service/mine").navigation() as IMineService

    // Call form of service for the callers that use it.
    fun getService(): IMineService = service
}
