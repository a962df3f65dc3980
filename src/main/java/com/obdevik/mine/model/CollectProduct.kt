package com.obdevik.mine.model

/**
 * 学习平台课程收藏表
 */
data class CollectProduct (
        var id: Int = 0,
        var sourceId:Int=0,
        var title:String="",
        var type: Int=0,
        var isDelete: Int=0,
        var desc: String="",
        var createTime: String="",
        var pcImageUrl: String="",
        var mimageUrl: String=""
)
