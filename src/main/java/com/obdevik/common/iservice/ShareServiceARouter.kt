package com.obdevik.common.iservice

import com.alibaba.android.arouter.launcher.ARouter

object ShareServiceARouter {

    /**
     * Looked up on every access. If nothing is registered at this path, the cast of null throws.
     */
    val service: IShareService
        get() = ARouter.getInstance().build("/arkShare/service/share").navigation() as IShareService
}
