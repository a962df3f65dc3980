/*
 * Responds to each emitted pager page index by updating the month title and reporting that page's
 * date range.
 */
package com.ixnotix.compose.view

import androidx.compose.runtime.MutableState
import com.ixnotix.compose.util.CalendarUtils
import kotlinx.coroutines.flow.FlowCollector

internal class MonthChangeCollector(
    private val currentMonthTitle: MutableState<String>,
    private val list: List<List<CalendarItem>>,
    private val onMonthChange: ((String, String) -> Unit)?,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // The title comes from the first item flagged inMonth, so each page needs at least one
        // such item or the index lookup throws.
        currentMonthTitle.value =
            CalendarUtils.getCurrentMonthTitle(list[value].filter {
                it.inMonth
            }[0].date)
        if (onMonthChange != null) {
            // Passes the formatted dates of the page's first and last items, in that order.
            onMonthChange.invoke(
                CalendarUtils.getCurrentDate(list[value][0].date),
                CalendarUtils.getCurrentDate(list[value][list[value].size - 1].date)
            )
        }
    }
}
