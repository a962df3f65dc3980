package com.obdevik.common.bean.other

/**
 * A calendar day; month runs 1..12. monthStr and dayStr are zero-padded to two digits, e.g. 3 -> "03".
 */
data class DateBean(val year: Int, val month: Int, val day: Int) {
    val monthStr: String
        get() = String.format("%02d", month)

    val dayStr: String
        get() = String.format("%02d", day)

    /**
     * The day as year, month and day joined by [separator], e.g. "2024-03-05" for "-".
     */
    fun toFormatDateStr(separator: String): String = "$year$separator$monthStr$separator$dayStr"
}
