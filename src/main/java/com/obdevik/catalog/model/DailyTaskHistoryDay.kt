/*
 * Holds start and end times and push times, all as strings.
 */
package com.obdevik.catalog.model

data class DailyTaskHistoryDay(
    var endTime: String = "",
    var startTime: String = "",
    var pushTimes: MutableList<String> = mutableListOf()
)
