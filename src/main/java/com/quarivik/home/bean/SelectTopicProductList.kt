package com.quarivik.home.bean

/**
 * 功能：专题列表
 */
data class SelectTopicProductList(
    var businessId: Int = 0,
    var sort: Int = 0,
    var type: Int = 0,
)
