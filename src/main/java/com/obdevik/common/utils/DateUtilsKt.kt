/*
 * Holds pattern constants and top-level helpers that format epoch milliseconds as text in the
 * fixed GMT+8 zone and parse text back to milliseconds. Parsing uses the device's default zone,
 * not GMT+8. Parse failures yield 0.
 */
@file:JvmName("DateUtilsKt")

package com.obdevik.common.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import kotlin.time.DurationUnit
import kotlin.time.toDuration

val YMD = "yyyy-MM-dd"
val YMD2 = "yyyy/MM/dd"
val YMD3 = "yyyy.MM.dd"
val YMD4 = "yyyy年MM月dd日"
val MD = "MM-dd"
val MD2 = "MM.dd"
val MD3 = "MM月dd日"

val HM = "HH:mm"
val HM2 = "时分"

val YMDHMS = "yyyy-MM-dd HH:mm:ss"

/**
 * Whole days, hours and minutes, with leftover seconds dropped: 90061 s gives "1天1小时1分", and 59 s
 * gives "0小时0分". The day part is omitted when it is zero.
 */
fun Long.formatDurationFromSeconds(): String {
    val duration = toDuration(DurationUnit.SECONDS)
    val minutes = duration.inWholeMinutes
    val hours = duration.inWholeHours
    val days = hours / 24
    val remainingHours = hours % 24
    val remainingMinutes = minutes % 60

    return if (days > 0) {
        "${days}天${remainingHours}小时${remainingMinutes}分"
    } else {
        "${remainingHours}小时${remainingMinutes}分"
    }
}

/**
 * Both shortcuts format the current time through the extensions below.
 */
fun getDataYMD() = System.currentTimeMillis().getDateYMD()
fun getDataYMDHMS() = System.currentTimeMillis().getDateYMDHMS()
fun Long.getDateYMD(format: String = YMD): String {
    val sdf = SimpleDateFormat(format)
    // A fixed GMT+8 zone makes output independent of the device zone.
    sdf.timeZone = TimeZone.getTimeZone("GMT+8")
    var date = ""
    try {
        date = sdf.format(this)
    } catch (e: Exception) {
        // If formatting this value fails, the current time is formatted in the same pattern
        // instead.
        date = sdf.format(System.currentTimeMillis())
    }
    return date
}

fun Long.getDateYMDHMS(): String {
    val sdf = SimpleDateFormat(YMDHMS)
    sdf.timeZone = TimeZone.getTimeZone("GMT+8")
    var date = ""
    try {
        date = sdf.format(this)
    } catch (e: Exception) {
        date = sdf.format(System.currentTimeMillis())
    }
    return date
}

fun Long.getDateYMDHM(): String {
    val sdf = SimpleDateFormat("$YMD $HM")
    sdf.timeZone = TimeZone.getTimeZone("GMT+8")
    var date = ""
    try {
        date = sdf.format(this)
    } catch (e: Exception) {
        date = sdf.format(System.currentTimeMillis())
    }
    return date
}

fun String.changeToYMDHMSLong(): Long {
    var time: Long = 0
    try {
        val simpleDateFormat = SimpleDateFormat(YMDHMS)
        // Parsed in the default zone; null results and exceptions both leave time at 0.
        val date: Date? = simpleDateFormat.parse(this)
        if (date != null) {
            time = date.time
        }
    } catch (_: Exception) {
    }
    return time
}

fun String.changeToYMDLong(): Long {
    var time: Long = 0
    try {
        val simpleDateFormat = SimpleDateFormat(YMD)
        val date: Date? = simpleDateFormat.parse(this)
        if (date != null) {
            time = date.time
        }
    } catch (_: Exception) {
    }
    return time
}
