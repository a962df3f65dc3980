package com.obdevik.common.iservice

import com.alibaba.android.arouter.launcher.ARouter
import kotlin.jvm.JvmStatic

object VideoServiceARouterTurn {

    /**
     * Lets Java call the getter statically. A missing route makes the cast of null throw.
     */
    @JvmStatic
    val videoService: IVideoService
        @JvmName("videoServiceProperty") get() = ARouter.getInstance().build("/video/service/videoService").navigation() as IVideoService

    // Call form of videoService for the callers that use it.
    @JvmStatic
    fun getVideoService(): IVideoService = videoService
}
