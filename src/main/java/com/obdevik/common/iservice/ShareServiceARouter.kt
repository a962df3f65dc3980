package com.obdevik.common.iservice

import com.alibaba.android.arouter.launcher.ARouter

object ShareServiceARouter {

    /**
     * Looked up on every access. If nothing is registered at this path, the cast of null throws.
     */
    val service: IShareService
        @JvmName("serviceProperty") get() = ARouter.getInstance().build("/arkShare/service/share").navigation() as IShareService

    // Call form of service for the callers that use it.
    fun getService(): IShareService = service
}
