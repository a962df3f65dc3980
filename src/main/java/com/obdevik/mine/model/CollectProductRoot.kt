package com.obdevik.mine.model

/**
 * 收藏课程分页结果
 */
data class CollectProductRoot (
        var pageNum:Int = 0,
        var pageSize:Int = 0,
        var total: Int = 0,
        var pages: Int=0,
        var data: MutableList<CollectProduct> = mutableListOf()
)
