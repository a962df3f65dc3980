/*
 * Shared HTTP settings. The base URL, user agent, cookie and token start as empty strings and can
 * be reassigned at runtime, while the cache directory is computed once.
 */
package com.obdevik.network.config

import com.obdevik.network.NetWorkManager
import com.obdevik.network.utils.getCacheDirector

object HttpConfig {

    @JvmStatic
    var BASE_URL: String = ""
    @JvmStatic
    val DIR_CACHE_FILE: String = getCacheDirector(NetWorkManager.getAppContext())

    @JvmStatic
    var USER_AGENT_INFO: String = ""
    @JvmStatic
    var COOKIE: String = ""
    @JvmStatic
    var TOKEN: String = ""

    const val HTTP_TIME_OUT_TIME = 30
}
