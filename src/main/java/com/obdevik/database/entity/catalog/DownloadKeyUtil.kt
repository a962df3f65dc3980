/*
 * Builds and parses underscore-joined keys made of product, node and resource ids.
 */
package com.obdevik.database.entity.catalog

object DownloadKeyUtil {
    fun build(userProductId: Int, nodeId: Int, resourceId: Int): String {
        return "${userProductId}_${nodeId}_${resourceId}"
    }

    /**
     * @return triple(userProductId, nodeId, resourceId)
     */
    fun parse(key: String): Triple<Int, Int, Int>? {
        val list = key.split("_")
        // "1_2_3" parses to (1, 2, 3), while "1_2" returns null.
        if (list.size != 3) return null
        // A non-numeric or overflowing part throws, and that becomes null.
        return try {
            Triple(list[0].toInt(), list[1].toInt(), list[2].toInt())
        } catch (e: Exception) {
            null
        }
    }
}
