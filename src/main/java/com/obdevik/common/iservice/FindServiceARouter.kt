package com.obdevik.common.iservice

import com.alibaba.android.arouter.launcher.ARouter

/**
 * Each call goes through ARouter's lookup; the cast fails without an IFindAService provider.
 */
object FindServiceARouter {
    fun getService(): IFindAService {
        return ARouter.getInstance().build(SERVICE_FIND).navigation() as IFindAService
    }

    // Property form of getService() for the callers that use it.
    val service: IFindAService
        @JvmName("serviceProperty") get() = getService()
}
