/*
 * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into a short label relative to today. The same day gives
 * 今天 plus the time, one day back gives 昨天 plus the time, and anything older gives month-day and
 * time.
 */
@file:JvmName("MessageClassAdapterKt")

package com.obdevik.mine.message.adapter

import android.text.TextUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Null, empty or unparseable input returns an empty string.
 */
fun getMessageData(time: String?): String {
    if (TextUtils.isEmpty(time)) {
        return ""
    }
    var createDate: Date
    val formatCreat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    try {
        createDate = formatCreat.parse(time)
        return handleDate(createDate.time)
    } catch (e: ParseException) {
        e.printStackTrace()
    }

    return ""
}

private fun handleDate(time: Long): String {
    val dateFormat = SimpleDateFormat("yyyy-MM-dd")
    val date = Date(time)
    val today = dateFormat.parse(dateFormat.format(date))
    val now = dateFormat.parse(dateFormat.format(Date()))
    // Both dates are cut to midnight before subtracting. For example, 23:59 yesterday against
    // 00:01 today counts as one day. A future date gives a negative count and takes the today
    // branch.
    val days = (now.time - today.time) / (24 * 60 * 60 * 1000)
    return if (days < 1) "今天 " + SimpleDateFormat("HH:mm").format(date)
    else if (days == 1L) "昨天 " + SimpleDateFormat("HH:mm").format(date)
    else SimpleDateFormat("MM-dd HH:mm").format(date)
}
