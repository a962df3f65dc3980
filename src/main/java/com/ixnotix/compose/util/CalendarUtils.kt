package com.ixnotix.compose.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Date helpers of the Compose calendars. Days travel as "yyyy-MM-dd" strings, the form the
 * course calendar requests and answers use.
 */
object CalendarUtils {
    private const val DAY_PATTERN = "yyyy-MM-dd"
    private const val MONTH_TITLE_PATTERN = "yyyy年MM月"

    /** The day of [date] as "yyyy-MM-dd". */
    @JvmStatic
    fun getCurrentDate(date: Date): String = SimpleDateFormat(DAY_PATTERN, Locale.getDefault()).format(date)

    /** The month of [date] as a title, e.g. "2024年05月". */
    @JvmStatic
    fun getCurrentMonthTitle(date: Date): String =
        SimpleDateFormat(MONTH_TITLE_PATTERN, Locale.getDefault()).format(date)

    /** Parses "yyyy-MM-dd"; a string that does not parse gives the current time. */
    @JvmStatic
    fun parseDate(date: String): Date =
        runCatching { SimpleDateFormat(DAY_PATTERN, Locale.getDefault()).parse(date) }.getOrNull() ?: Date()

    /** True when both dates fall on the same calendar day. */
    @JvmStatic
    fun areDatesEqualIgnoreTime(first: Date, second: Date): Boolean {
        val a = Calendar.getInstance().apply { time = first }
        val b = Calendar.getInstance().apply { time = second }
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) &&
            a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
    }

    /** Day of the month, 1 to 31. */
    @JvmStatic
    fun getDayOfMonth(date: Date): Int = Calendar.getInstance().apply { time = date }.get(Calendar.DAY_OF_MONTH)
}
