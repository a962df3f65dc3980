/*
 * Mutable data class pairing English and Chinese text with a background image and timestamps;
 * defaults on every property allow no-argument construction.
 */
package com.obdevik.tk.model

data class DailySignatureChart(
    var id: Int = 0,
    var englishContent: String = "",
    var backgroundImage: String = "",
    var chineseContent: String = "",
    var type: Int = 0,
    var showDate: String = "",
    var isUse: Int = 0,
    var company: Int = 0,
    var createTime: String = "",
    var updateTime: String = "",
    var isDelete: Int = 0,
)
