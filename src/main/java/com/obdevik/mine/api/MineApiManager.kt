/*
 * Builds one shared MineInterface client through HttpManager, lazily on first access.
 */
package com.obdevik.mine.api

import com.obdevik.network.manager.HttpManager

object MineApiManager {
    val api: MineInterface by lazy {
       HttpManager.create(MineInterface::class.java)
    }
}
