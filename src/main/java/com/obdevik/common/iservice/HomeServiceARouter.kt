package com.obdevik.common.iservice

import com.alibaba.android.arouter.launcher.ARouter

/**
 * The cast throws unless SERVICE_HOME maps to an IHomeService provider.
 */
object HomeServiceARouter {
    fun getService(): IHomeService {
        return ARouter.getInstance().build(SERVICE_HOME).navigation() as IHomeService
    }

    // Property form of getService() for the callers that use it.
    val service: IHomeService
        @JvmName("serviceProperty") get() = getService()
}
