package com.obdevik.common.iservice

import com.alibaba.android.arouter.launcher.ARouter

object MainServiceARouter {
    /**
     * Looked up on every access. If nothing is registered at this path, the cast of null throws.
     */
    val service: IMainService
        @JvmName("serviceProperty") get() = ARouter.getInstance().build("/arkMain/service/main").navigation() as IMainService

    // Call form of service for the callers that use it.
    fun getService(): IMainService = service
}
