/*
 * Formats a byte count in the largest unit that keeps the value below 1024, using steps of 1024.
 */
package com.obdevik.common.utils

import java.util.Locale

/**
 * 文件大小格式化
 */
object FileSizeUtils {
    /**
     * 字节数转为 B/KB/MB/GB，保留两位小数
     */
    @JvmStatic
    fun formatSize(size: Long): String {
        val kb = 1024.0
        return when {
            size < kb -> "${size}B"
            // Locale.US keeps the decimal point a dot; 1536 bytes gives 1.50KB.
            size < kb * kb -> String.format(Locale.US, "%.2fKB", size / kb)
            size < kb * kb * kb -> String.format(Locale.US, "%.2fMB", size / (kb * kb))
            else -> String.format(Locale.US, "%.2fGB", size / (kb * kb * kb))
        }
    }
}
