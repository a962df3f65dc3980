/*
 * Collects pager page indices and, for each page, shows its month title and reports the page's
 * first and last dates.
 */
package com.ixnotix.compose.view

import androidx.compose.runtime.MutableState
import com.ixnotix.compose.util.CalendarUtils
import kotlinx.coroutines.flow.FlowCollector

internal class MonthChangeCollector(
    private val currentMonthTitle: MutableState<String>,
    private val list: List<List<CalendarItem>>,
    private val onMonthChange: ((String, String) -> Unit)?
): FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Cells from neighbouring months are skipped, so the title names the page's own month.
        val inMonthItems = list[value].filter { it.inMonth }
        currentMonthTitle.value = CalendarUtils.getCurrentMonthTitle(inMonthItems[0].date)
        // The reported range spans the whole grid, including cells from neighbouring months.
        onMonthChange?.invoke(
            CalendarUtils.getCurrentDate(list[value][0].date),
            CalendarUtils.getCurrentDate(list[value][list[value].size - 1].date)
        )
    }
}
