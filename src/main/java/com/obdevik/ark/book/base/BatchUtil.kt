package com.obdevik.ark.book.base

import java.util.Calendar
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.pow

object BatchUtil {

    // Starts from the clock's seconds, so after a restart the counter is past the ids made before
    // it (made at fewer than one a second) instead of repeating them from zero.
    private val atomicInt = AtomicInteger((System.currentTimeMillis() / 1000 % 10000).toInt())//id自增

    //batchId：天数 + 2位小时 + 自增序号，共9位
    fun generateUniqueId(): Int {
        // 当前日期
        val currentDate = Calendar.getInstance()
        val baseDate = Calendar.getInstance().apply {
            set(2025, Calendar.JANUARY, 1, 0, 0, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        val daysSinceBase = ((currentDate.timeInMillis - baseDate) / (1000 * 60 * 60 * 24)).toInt()
        // Keeps the day part at a fixed three digits, leaving four for the counter.
        val daysSinceBaseMod1000 = daysSinceBase.mod(1000)
        val hour = currentDate[Calendar.HOUR_OF_DAY]
        val datePart = String.format("%03d%02d", daysSinceBaseMod1000, hour)
        val length = 9 - datePart.length
        // The counter wraps at 10^length so the id stays 9 digits: day 120, hour 9 gives "12009",
        // length 4, counter 12345 becomes 2345, id 120092345.
        val mod = atomicInt.getAndIncrement() % 10.0.pow(length).toInt()
        val counterPart = String.format("%0${length}d", mod)
        val uniqueNumberStr = datePart + counterPart
        return uniqueNumberStr.toInt()
    }

}
