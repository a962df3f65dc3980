/*
 * Mutable holder of display strings and Int codes, each defaulting to empty or zero.
 */
package com.obdevik.tk.model

data class QuickLink(
    var company: Int = 0,
    var iconUrl: String = "",
    var memberLevel: String = "",
    var title: String = "",
    var remark: String = "",
    var subjectId: Int = 0,
    var type: Int = 0
)
