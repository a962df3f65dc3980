/*
 * Models one recommended training item; every property has a default, so a no-argument instance
 * can be filled in field by field.
 */
package com.obdevik.find.model

/**
 * The list properties start empty, and every Int starts at zero.
 */
data class TrainingRecommend(
    var allowPreviewCrowd: Int = 0,
    var content: String = "",
    var description:String = "",
    var hits: Int = 0,
    var readNum:Int = 0,
    var id: Int = 0,
    var images: String = "",
    var seoPath: String = "",
    var isTop: Int= 0,
    var keywords: MutableList<TrainingRecommendKeywords> = mutableListOf(),
    var publishTime: String = "",
    var showTop: Int = 0,
    var title:String ="",
    var topEndTime: String="",
    var topStartTime: String="",
    var updateTime: String="",
    var data:MutableList<Senior> = mutableListOf(),
    var columnName: String="",
    var authorName: String = "",
)
