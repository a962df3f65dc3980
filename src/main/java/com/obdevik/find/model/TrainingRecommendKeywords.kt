/*
 * Models one entry of TrainingRecommend.keywords; every field has a default value.
 */
package com.obdevik.find.model

data class TrainingRecommendKeywords(
    var createTime: String = "",
    var creator: String = "",
    var id: Int = 0,
    var name:String = "",
)
