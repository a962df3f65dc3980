package com.obdevik.common.iservice

import com.alibaba.android.arouter.launcher.ARouter

object LoginServiceARouter {

    /**
     * Looked up on every access. If nothing is registered at this path, the cast of null throws.
     */
    val service: ILoginService
        @JvmName("serviceProperty") get() = ARouter.getInstance().build("/arkLogin/service/login").navigation() as ILoginService

    // Call form of service for the callers that use it.
    fun getService(): ILoginService = service

}
