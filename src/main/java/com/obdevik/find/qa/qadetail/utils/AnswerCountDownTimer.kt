/*
 * Counts down to 24 hours after a "yyyy-MM-dd HH:mm:ss" timestamp. It reports each second through
 * onTick as an HH:mm:ss string plus the raw milliseconds, and calls onFinish at the end. start
 * computes the remaining time from the current clock, and if it is zero or less, including an
 * unparseable timestamp, calls onFinish at once without a timer. The owner must call cancel to
 * stop the callbacks.
 */
package com.obdevik.find.qa.qadetail.utils

import android.os.CountDownTimer
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class AnswerCountDownTimer(
    private val lastAnswerTime: String,
    private val onTick: (String,Long) -> Unit,
    private val onFinish: () -> Unit
) {
    private var timer: CountDownTimer? = null

    fun start() {
        val remainTime = getRemainTime()
        if (remainTime <= 0) {
            onFinish.invoke()
            return
        }

        // Cancelling first means a repeated start replaces the running countdown instead of adding
        // a second one.
        timer?.cancel()
        timer = object : CountDownTimer(remainTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                onTick.invoke(formatTime(millisUntilFinished),millisUntilFinished)
            }
            override fun onFinish() {
                onFinish.invoke()
            }
        }.start()
    }

    fun cancel() {
        timer?.cancel()
    }

    // 计算剩余时间（毫秒）
    private fun getRemainTime(): Long {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        // Parsing uses the default locale and time zone, and an unparseable string gives 0, which
        // makes start finish immediately.
        val parseTime = try { sdf.parse(lastAnswerTime) } catch (e: ParseException) { null } ?: return 0L

        // 加24小时后的时间
        val endTimeCal = Calendar.getInstance().apply {
            time = parseTime
            // For example, a time parsed as 10:00:00 ends at 10:00:00 the next day, so start at
            // 09:00:00 on that day leaves 3,600,000 ms.
            add(Calendar.HOUR_OF_DAY, 24)
        }

        // 与当前时间比较
        val endTime = endTimeCal.timeInMillis
        val currentTime = System.currentTimeMillis()
        return endTime - currentTime
    }

    // 格式化时间 (HH:mm:ss)
    private fun formatTime(millis: Long): String {
        // Integer division rounds down, so 3,723,500 ms becomes 3723 s and prints 01:02:03. Hours
        // do not wrap, but the remaining time never exceeds 24 hours.
        val totalSeconds = millis / 1000
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        return String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }
}
