/*
 * Converts between formatted date strings and epoch milliseconds, building a new SimpleDateFormat
 * per call with the default locale and time zone, so calls share no formatter state. Parsing
 * returns 0 for empty input or a parse failure, so 0 marks both failure and the epoch instant.
 */
package com.obdevik.common.utils

import android.text.TextUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 时间封装类
 */
object TimeUtils {
    /**
     * Ready-made patterns for formatStr: date only, and 24-hour time only.
     */
    const val FORMAT_TYPE_ONE = "yyyy-MM-dd"
    const val FORMAT_TYPE_TWO = "HH:mm:ss"

    @JvmStatic
    fun parseFormatTimeToTimeInMillis(
        formatTimeStr: String,
        formatStr: String
    ): Long {
        if (TextUtils.isEmpty(formatTimeStr)) {
            return 0
        }
        val format = SimpleDateFormat(formatStr, Locale.getDefault())
        var date: Date? = null
        try {
            // parse reads from the start of the string and can leave trailing text unused; text
            // that does not match throws ParseException, which falls through to 0.
            date = format.parse(formatTimeStr)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return date?.time ?: 0
    }


    /**
     * 使用自定义格式化字符串格式化时间
     *
     * @param timeInMillis 毫秒时间
     * @return 时间字符串
     */
    @JvmStatic
    fun formatTimeInMillisWithFormatStr(
        timeInMillis: Long,
        formatStr: String
    ): String {
        val format = SimpleDateFormat(formatStr, Locale.getDefault())
        // format takes the Long as a Number and treats it as epoch milliseconds.
        return format.format(timeInMillis)
    }
}
