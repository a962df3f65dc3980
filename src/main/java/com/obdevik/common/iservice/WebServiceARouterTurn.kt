package com.obdevik.common.iservice

import com.alibaba.android.arouter.launcher.ARouter

object WebServiceARouterTurn {

    /**
     * Looked up on every access. If nothing is registered at this path, the cast of null throws.
     */
    val webService: IWevViewService
        @JvmName("webServiceProperty") get() = ARouter.getInstance().build("/webView/service/webViewService").navigation() as IWevViewService

    // Call form of webService for the callers that use it.
    fun getWebService(): IWevViewService = webService

}
