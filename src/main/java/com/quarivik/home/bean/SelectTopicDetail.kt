package com.quarivik.home.bean

/**
 * 功能：专题详情
 */
data class SelectTopicDetail(
    var id: Int = 0,
    var title: String = "",
    var introduction: String = "",
    var cover: String = "",
    var packageId: Int = 0,
    var productId: Int = 0,
    var teacherIds: MutableList<Int> = mutableListOf(),
    var videoInfos: MutableList<SelectTopicVideoInfo> = mutableListOf(),
    var productList: MutableList<SelectTopicProductList> = mutableListOf(),
)
