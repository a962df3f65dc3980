/*
 * Persists the splash advertisement content in its own MMKV store, opened lazily on first use. The
 * nested delegate class points MMKVReadWrite at that store, and the property reads and writes
 * through it.
 */
package com.qh.main.activity.main

import com.obdevik.common.bean.advertpopup.AdvertisingContent
import com.obdevik.common.utils.MMKVReadWrite
import com.tencent.mmkv.MMKV

object MainMMKV {
    private val mmkv by lazy {
        MMKV.mmkvWithID("MainStore")
    }

    class MainMMKV<T>(key: String, defaultValue: T, clazz: Class<T>) : MMKVReadWrite<T>(key, defaultValue, clazz) {
        override fun getMMKV(): MMKV {
            return mmkv
        }
    }

    // 开屏启动广告信息
    private val advertisingContentDelegate =
        MainMMKV("SP_SPLASH_ADVERTISEMENT", AdvertisingContent(), AdvertisingContent::class.java)
    /**
     * Renames the JVM setter so it does not clash with the explicit setAdvertisingContent function
     * below.
     */
    @set:JvmName("putAdvertisingContent")
    var advertisingContent: AdvertisingContent by advertisingContentDelegate

    // Setter form for the callers that use it.
    fun setAdvertisingContent(content: AdvertisingContent) {
        advertisingContent = content
    }

}
