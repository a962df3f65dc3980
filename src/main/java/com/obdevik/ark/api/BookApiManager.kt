/*
 * Lazily builds one shared BookInterface client through HttpManager on first use.
 */
package com.obdevik.ark.api

import com.obdevik.network.manager.HttpManager

object BookApiManager {

    val api: BookInterface by lazy {
        HttpManager.create(
            BookInterface::class.java
        )
    }
}
