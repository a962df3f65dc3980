package com.obdevik.common.iservice

import com.alibaba.android.arouter.launcher.ARouter

object WebServiceARouterTurn {

    /**
     * Looked up on every access. If nothing is registered at this path, the cast of null throws.
     */
    val webService: IWevViewService
        get() = ARouter.getInstance().build("/webView/service/webViewService").navigation() as IWevViewService

}
