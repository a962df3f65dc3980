/*
 * Lazily builds one VideoInterface implementation through HttpManager the first time api is read,
 * then reuses it.
 */
package com.obdevik.api

import com.obdevik.network.manager.HttpManager

object VideoApiManager {
    val api: VideoInterface by lazy {
        HttpManager.create(VideoInterface::class.java)
    }
}
