package com.obdevik.download.utils

import com.obdevik.common.utils.MD5Utils
import java.net.URLEncoder

/**
 * Signs a query for the replay service: the parameters sorted by name, then the time, then an
 * upper-case MD5 hash of all that together with the salt.
 */
object SignUtils {

    fun createHashedQueryString(params: Map<String, String>, time: Long, salt: String): String {
        val query = params.toSortedMap().entries.joinToString("&") {
            it.key + "=" + URLEncoder.encode(it.value, "UTF-8")
        }
        val withTime = "$query&time=$time"
        val hash = MD5Utils.md5Encode("$withTime&salt=$salt").uppercase()
        return "$withTime&hash=$hash"
    }
}
