/*
 * Mutable record whose properties all have defaults, so it can be created with no arguments and
 * filled in afterwards.
 */
package com.quarivik.home.bean

data class Remark(
    var id: Int = 0,
    var name: String = "",
    var bannerCode: String = "",
    var capsuleOneCode: String = "",
    var capsuleTwoCode: String = "",
    var tableType: Int = 0,
    var showType: Int = 0,
    var recommendId: String = "",
    var courseId: String = "",
    var redirectUrl: String = "",
    var recommend: MutableList<recommendInfo> = mutableListOf(),
    var tables: MutableList<tablesInfo> = mutableListOf()
)
