package com.obdevik.common.iservice

import com.alibaba.android.arouter.launcher.ARouter
import kotlin.jvm.JvmStatic

object VideoServiceARouterTurn {

    /**
     * Lets Java call the getter statically. A missing route makes the cast of null throw.
     */
    @JvmStatic
    val videoService: IVideoService
        get() = ARouter.getInstance().build("/video/service/videoService").navigation() as IVideoService
}
