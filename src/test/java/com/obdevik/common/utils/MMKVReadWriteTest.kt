/*
 * Checks that properties delegated through a test subclass of MMKVReadWrite return their default
 * before any write and the written value after one, all stored in the MMKV instance with ID
 * MainStore.
 */
package com.obdevik.common.utils

import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's MMKV-backed properties (MMKVReadWrite, as the main screen's MainMMKV declares them): what is set reads back. */
@RunWith(RobolectricTestRunner::class)
class MMKVReadWriteTest {

    /**
     * Stored supplies only the MMKV instance, while key, default and class go straight to
     * MMKVReadWrite, so both properties of Main share one store.
     */
    private class Stored<T>(key: String, default: T, type: Class<T>) : MMKVReadWrite<T>(key, default, type) {
        override fun getMMKV(): MMKV = MMKV.mmkvWithID("MainStore")
    }

    private object Main {
        var splashImage by Stored("SP_SPLASH_IMAGE", "", String::class.java)
        /**
         * Long::class.javaObjectType passes the boxed java.lang.Long class to match T = Long,
         * where Long::class.java would give the primitive long class.
         */
        var shownAt by Stored("SP_SPLASH_SHOWN_AT", 0L, Long::class.javaObjectType)
    }

    @Test
    fun valuesSetReadBack() {
        // This read comes before any write, so it expects the default 0L.
        assertEquals(0L, Main.shownAt)
        Main.splashImage = "https://img.example/splash.png"
        Main.shownAt = 1_765_850_000_000L
        assertEquals("https://img.example/splash.png", Main.splashImage)
        assertEquals(1_765_850_000_000L, Main.shownAt)
    }
}
