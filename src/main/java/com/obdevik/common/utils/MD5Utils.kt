/*
 * Hashes a string's bytes with MD5 and returns lowercase hex; null input or a missing MD5
 * algorithm yields an empty string.
 */
package com.obdevik.common.utils

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object MD5Utils {

    fun md5Encode(str: String?): String {
        if (str == null) {
            return ""
        }

        try {
            val digest = MessageDigest.getInstance("MD5")
            // Kotlin's toByteArray encodes as UTF-8.
            val md5Bytes = digest.digest(str.toByteArray())
            val sb = StringBuilder()
            for (byte in md5Bytes) {
                val i = byte.toInt() and 0xFF
                // Bytes below 0x10 get a leading zero, e.g. 0x0a becomes "0a", so a digest is
                // always 32 characters.
                if (i < 0x10) {
                    sb.append(0)
                }
                sb.append(Integer.toHexString(i))
            }
            return sb.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return ""
    }

    fun md5Encode16(str: String): String {
        // Characters 8 to 23 are the middle 16 of the 32-character digest.
        return md5Encode(str).substring(8, 24)
    }

}
