/*
 * Exposes two Retrofit services, each built by HttpManager once, on first access, then reused.
 */
package com.obdevik.find.api

import com.obdevik.network.manager.HttpManager

object FindApiManager {

    val mainApi: FindInterface by lazy {
        HttpManager.create(FindInterface::class.java)
    }

    val qaApi: QaInterface by lazy {
        HttpManager.create(QaInterface::class.java)
    }
}
