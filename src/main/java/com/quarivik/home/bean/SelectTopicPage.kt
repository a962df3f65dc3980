package com.quarivik.home.bean

/**
 * 功能：精选专题
 */
data class SelectTopicPage(
    var pageNum: Int = 0,
    var pageSize: String = "",
    var pages: Int = 0,
    var total: Int = 0,
    var data: MutableList<SelectTopicCourse> = mutableListOf(),
)
