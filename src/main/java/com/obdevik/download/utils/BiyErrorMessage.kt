package com.obdevik.download.utils

/**
 * Text shown for a failed Baijiayun download, by the SDK's error code.
 */
object BiyErrorMessage {

    fun getErrorMessage(code: Int): String {
        return when (code) {
            403, 5101, 5102, 5103 -> "下载授权已过期"
            else -> "下载失败($code)"
        }
    }
}
