/*
 * Converts between epoch milliseconds, Date, Calendar fields and formatted strings, and computes
 * week and month boundaries. Each formatter is created per call with the default locale and time
 * zone, so calls share no formatter state. StrToLongData turns unparsable input into 0, and
 * formatTimeDataDetail and formatTimeDetail treat that 0 as failure and return their input
 * unchanged. The week and month boundary helpers start from the current Calendar and keep the
 * current time of day, so they mark a day rather than midnight.
 */
package com.obdevik.common.utils

import com.obdevik.common.bean.other.DateBean
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object DateUtils {

    /**
     * Millisecond spans built from one another; TIME_DAY is 86400000 and TIME_WEEK 604800000.
     */
    const val TIME_SECOND = 1000L
    const val TIME_MINUTE = TIME_SECOND * 60
    const val TIME_HOUR = TIME_MINUTE * 60
    const val TIME_DAY = TIME_HOUR * 24
    const val TIME_WEEK = TIME_DAY * 7

    //------------------------------------------GET--------------------------------------------

    /**
     * 获取时间
     */
    fun getDateTimeFormat(format: String, time: Long): String {
        // The pattern is compiled here, before the try, so only the formatting step is caught and
        // mapped to an empty string.
        val sdf = SimpleDateFormat(format)
        return try {
            sdf.format(Date(time))
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /** The time as a date, "yyyy-MM-dd" (the legacy agreement list's signing date). */
    @JvmStatic
    fun getDateTimeFormat(time: Long): String = getDateTimeFormat("yyyy-MM-dd", time)


    /**
     * Returns the Chinese short weekday name for a timestamp, or an empty string if anything
     * throws.
     */
    fun time2WeekData(time: Long): String {
        var date: String = ""
        try {
            val cale = Calendar.getInstance()
            // A 10-digit value is taken as seconds and scaled, e.g. 1234567890 becomes
            // 1234567890000 ms; any other length is used as milliseconds.
            cale.timeInMillis = if (time.toString().length == 10) time * 1000 else time

            // HOUR_OF_DAY 指示一天中的小时
            cale[Calendar.HOUR_OF_DAY] = 0
            // Clearing the time fields does not change DAY_OF_WEEK; the weekday chain below
            // depends only on the date.
            cale[Calendar.MINUTE] = 0
            cale[Calendar.SECOND] = 0
            cale[Calendar.MILLISECOND] = 0
            if (cale[Calendar.DAY_OF_WEEK] == Calendar.SATURDAY) {
                date = "周六"
            } else if (cale[Calendar.DAY_OF_WEEK] == Calendar.SUNDAY) {
                date = "周日"
            } else if (cale[Calendar.DAY_OF_WEEK] == Calendar.MONDAY) {
                date = "周一"
            } else if (cale[Calendar.DAY_OF_WEEK] == Calendar.TUESDAY) {
                date = "周二"
            } else if (cale[Calendar.DAY_OF_WEEK] == Calendar.WEDNESDAY) {
                date = "周三"
            } else if (cale[Calendar.DAY_OF_WEEK] == Calendar.THURSDAY) {
                date = "周四"
            } else if (cale[Calendar.DAY_OF_WEEK] == Calendar.FRIDAY) {
                date = "周五"
            }

        } catch (e: Exception) {
        }

        return date
    }


    //------------------------------------------TIME_OPERATION--------------------------------------------

    /**
     * 返回时间差
     */
    fun diff2days(date: Date, date2: Date): Int {
        //------------------------用来建立未来时间到现在时间的时间差
        if (date2 <= date) {
            // Equal or earlier second dates give 0, so the result is never negative.
            return 0
        } else {
            // Truncating division by fixed 24-hour spans: 36 hours is 129600000 ms, and 129600000
            // / 86400000 gives 1.
            val ts = date2.time - date.time
            return (ts / TIME_DAY).toInt()
        }
    }

    /**
     * Returns the millis of current week's first day
     */
    fun getFirstDayOfCurWeekTimeMillis(): Long {
        val cal = Calendar.getInstance()
        // Setting DAY_OF_WEEK moves within the calendar's current week, which follows its
        // first-day-of-week setting; the current time of day is kept.
        cal[Calendar.DAY_OF_WEEK] = Calendar.MONDAY
        return cal.time.time
    }

    /**
     * Returns the millis of last week's first day
     */
    fun getFirstDayOfLastWeekTimeMillis(): Long {
        // 7 * 86400 * 1000 is 604800000, which fits in Int before it is widened to Long.
        return getFirstDayOfCurWeekTimeMillis() - 7 * 86400 * 1000
    }

    /**
     * Returns the millis of current week's last day
     */
    fun getLastDayOfCurWeekTimeMillis(): Long {
        val cal = Calendar.getInstance()
        cal[Calendar.DAY_OF_WEEK] = Calendar.MONDAY
        // Monday plus 6 days is Sunday of the same week, still at the current time of day.
        cal.add(Calendar.DAY_OF_MONTH, 6)
        return cal.time.time
    }

    /**
     * Returns the millis of current month's last day
     */
    fun getLastDayOfCurMonthTimeMillis(): Long {
        val cal = Calendar.getInstance()
        // getActualMaximum gives 28 to 31 depending on the current month and year.
        val lastDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
        cal[Calendar.DAY_OF_MONTH] = lastDay
        return cal.time.time
    }

    /**
     * Returns the millis of next week's last day
     */
    fun getLastDayOfNextWeekTimeMillis(): Long {
        // 7 * 2 * 86400 * 1000 is 1209600000 ms, 14 days after the current week's last day; it
        // still fits in Int.
        return getLastDayOfCurWeekTimeMillis() + 7 * 2 * 86400 * 1000

    }

    fun getDate(timeInMillis: Long): DateBean {
        val c = Calendar.getInstance()
        c.timeInMillis = timeInMillis
        // Calendar.MONTH is zero-based, so adding 1 gives months 1 to 12.
        return DateBean(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH))
    }

    /**
     * The day of a "yyyy-MM-dd" date string, such as the date keys of the course calendar.
     */
    fun getDate(date: String): DateBean {
        val parts = date.trim().split("-")
        // take(2) drops any text after the day, so a day part like "07 08:30" becomes 7. Fewer
        // than three parts, or non-numeric parts, throw.
        return DateBean(parts[0].toInt(), parts[1].toInt(), parts[2].take(2).trim().toInt())
    }


    /***将毫秒计时转化成mm:ss或HH:mm:ss模式***/
    fun getFormatTime(oriTime: Long): String {
        // Whole seconds, clamped to Int. For example, 75000 ms gives 75 s and "01:15". 3725000 ms
        // gives 3725 s: min is 62, so hour is 1, min becomes 2 and seconds 5, giving "01:02:05". A
        // value of 60 hours or more gives "59:59:59", and anything at or below zero gives "00:00".
        val time = (oriTime / 1000).coerceIn(Int.MIN_VALUE.toLong(), Int.MAX_VALUE.toLong()).toInt()
        val sb = StringBuilder()
        if (time <= 0) {
            sb.append(getFillZero(0))
            sb.append(":")
            sb.append(getFillZero(0))
        } else {
            var min = time / 60
            val secondIndex: Int
            if (min < 60) {
                secondIndex = time % 60
            } else {
                val hour = min / 60
                if (hour > 59) {
                    sb.append(getFillZero(59))
                    sb.append(":")
                    sb.append(getFillZero(59))
                    sb.append(":")
                    sb.append(getFillZero(59))
                    return sb.toString()
                }
                min %= 60
                secondIndex = time - hour * 3600 - min * 60
                sb.append(getFillZero(hour.toLong()))
                sb.append(":")
            }
            sb.append(getFillZero(min.toLong()))
            sb.append(":")
            sb.append(getFillZero(secondIndex.toLong()))
        }
        return sb.toString()
    }

    /**
     * Pads single-digit values with a leading zero, e.g. 5 becomes "05" and 12 stays "12".
     */
    fun getFillZero(number: Long): String {
        return if (number < 10) "0$number" else number.toString()
    }


    /**
     * "yyyy-MM-dd HH:mm:ss" 转毫秒；为空或格式不对时为 0
     */
    @JvmStatic
    fun StrToLongData(time: String?): Long {
        if (time.isNullOrEmpty()) return 0
        return try {
            // DateFormat.parse reads from the start of the string and ignores trailing text; parse
            // errors become 0.
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time)?.time ?: 0
        } catch (e: Exception) {
            0
        }
    }

    /**
     * 毫秒转 "HH:mm"
     */
    @JvmStatic
    fun LongToStrData_shifen(time: Long): String = SimpleDateFormat("HH:mm").format(Date(time))

    /**
     * 毫秒转 "yyyy-MM-dd HH:mm"
     */
    @JvmStatic
    fun longToStrData3(time: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date(time))

    /**
     * 毫秒转 "MM月dd日 HH:mm"
     */
    @JvmStatic
    fun longToStrData4(time: Long): String = SimpleDateFormat("MM月dd日 HH:mm").format(Date(time))

    /**
     * 毫秒转 "yyyy年MM月dd日"；为空时为空串
     */
    @JvmStatic
    fun formatDate(time: Long?): String {
        // A null time gives an empty string rather than a formatted epoch.
        if (time == null) return ""
        return SimpleDateFormat("yyyy年MM月dd日").format(Date(time))
    }

    /**
     * 毫秒转 "yyyy-MM-dd"
     */
    @JvmStatic
    fun formatDate2(time: Long): String = SimpleDateFormat("yyyy-MM-dd").format(Date(time))

    /**
     * "yyyy-MM-dd HH:mm:ss" 取日期 "yyyy-MM-dd"；无法解析时原样返回
     */
    @JvmStatic
    fun formatTimeDataDetail(time: String?): String {
        val millis = StrToLongData(time)
        // A 0 result counts as a parse failure, so the original string (or "" for null) is
        // returned instead of a reformatted date.
        return if (millis == 0L) time ?: "" else formatDate2(millis)
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转 "MM月dd日 HH:mm"；无法解析时原样返回
     */
    @JvmStatic
    fun formatTimeDetail(time: String?): String {
        val millis = StrToLongData(time)
        return if (millis == 0L) time ?: "" else longToStrData4(millis)
    }

    /**
     * 某年某月的最后一天（month 为 1~12）
     */
    @JvmStatic
    fun getLastDayOfTheMonth(year: Int, month: Int): Int {
        val calendar = Calendar.getInstance()
        // clear() resets every field so the current time cannot affect the result, and month - 1
        // maps 1 to 12 onto Calendar's zero-based months; for example, month 2 of a leap year
        // gives 29.
        calendar.clear()
        calendar.set(year, month - 1, 1)
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    }
}
