/*
 * A click handler for one calendar date that drops rapid repeat taps, reports the formatted date
 * to the optional callback and stores the raw date as the selected one.
 */
package com.ixnotix.compose.view

import androidx.compose.runtime.MutableState
import com.ixnotix.compose.util.CalendarUtils

internal class DateClickAction(
    private val time: Int,
    private val lastClickTime: MutableState<Long>,
    private val onDateClick: ((Any?) -> Unit)?,
    private val currentDate: CalendarItem,
    private val defaultDateSate: MutableState<Any?>
):()-> Unit{
    override fun invoke() {
        // With time 500 and a last accepted click at 1000, a click at 1400 is dropped and one at
        // 1600 passes.
        val now = System.currentTimeMillis()
        // Ignore clicks arriving within `time` ms of the previous accepted click
        if (now - time < lastClickTime.value) return
        onDateClick?.invoke(CalendarUtils.getCurrentDate(currentDate.date))
        defaultDateSate.value = currentDate.date
        // Only accepted clicks move this timestamp.
        lastClickTime.value = now
    }
}
