/*
 * Flat mutable record of one hot home entry, where every field has a non-null default of zero or
 * an empty string.
 */
package com.quarivik.home.bean

/**
 * Since all parameters have defaults, Kotlin also emits a no-argument constructor on the JVM.
 */
data class HomeHotInfo(
    var bussinessId: Int = 0,
    var color: String = "",
    var company: Int = 0,
    var createTime: String = "",
    var creator: String = "",
    var endTime: String = "",
    var hits: Int = 0,
    var id: Int = 0,
    var isDisable: Int = 0,
    var productAttributeJson: String = "",
    var productCategoryId: Int = 0,
    var productId: String = "",
    var skipType: Int = 0,
    var skipUrl: String = "",
    var sort: Int = 0,
    var startTime: String = "",
    var status: Int = 0,
    var terminal: Int = 0,
    var terrace: Int = 0,
    var title: String = ""
)
