/*
 * Lazily builds one shared WebInterface proxy through HttpManager on first use.
 */
package com.obdevik.ark.h5.api

import com.obdevik.network.manager.HttpManager

object WebApiManager {

    val webApi: WebInterface by lazy {
        HttpManager.create(WebInterface::class.java)
    }
}
