package com.obdevik.common.utils.calendar

/**
 * 系统日历中的一个事件；minutesBeforeAlarm 为开始前多少分钟提醒，0 或以下不提醒
 */
data class CalendarEvent(
    var title: String? = null,
    var description: String? = null,
    var location: String? = null,
    var startMillis: Long = 0,
    var endMillis: Long = 0,
    var minutesBeforeAlarm: Int = 0,
    var id: Long = 0,
    var calendarId: Long = 0
)
