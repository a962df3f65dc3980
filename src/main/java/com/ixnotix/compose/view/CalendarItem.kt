package com.ixnotix.compose.view

import java.util.Date

/** How a calendar pages: by month or by week. */
enum class CalendarType {
    MONTH,
    WEEK
}

/**
 * One day cell. [selected] and [flag] (the day has data) are rewritten on each composition of
 * the grid.
 */
class CalendarItem(
    val date: Date,
    val inMonth: Boolean,
    val inToDay: Boolean,
    var selected: Boolean = false,
    var flag: Boolean = false,
)
