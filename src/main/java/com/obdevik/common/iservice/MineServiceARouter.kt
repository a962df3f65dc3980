package com.obdevik.common.iservice

import com.alibaba.android.arouter.launcher.ARouter

object MineServiceARouter {

    /**
     * Looked up on every access. If nothing is registered at this path, the cast of null throws.
     */
    val service: IMineService
        get() = ARouter.getInstance().build("/arkMine/service/mine").navigation() as IMineService
}
