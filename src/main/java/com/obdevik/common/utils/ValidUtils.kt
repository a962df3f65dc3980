/*
 * Overloaded presence checks for collections, maps, strings and plain objects. Overloads resolve
 * at compile time, so a String typed as Any gets only the null check.
 */
package com.obdevik.common.utils

import android.text.TextUtils

/**
 * 判断数据是否有效
 */
object ValidUtils {
    fun isValid(collection: Collection<*>?): Boolean {
        return !(collection == null || collection.isEmpty())
    }

    /**
     * True when position is below size; e.g. size 3 with position 2 gives true and with 3 gives
     * false, while a negative position also gives true.
     */
    fun isValid(collection: Collection<*>?, position: Int): Boolean {
        return !(collection == null || collection.isEmpty() || collection.size <= position)
    }

    fun isValid(map: Map<*, *>?): Boolean {
        return !(map == null || map.isEmpty())
    }

    fun isValid(str: String?): Boolean {
        return !TextUtils.isEmpty(str)
    }

    fun isValid(obj: Any?): Boolean {
        return obj != null
    }
}
