/*
 * Holds a user product's learning record for one chapter: string timestamps, durations, progress,
 * and ids linking it to its parent chapter, curriculum and user product.
 */
package com.obdevik.common.bean.arkcatalog

data class UserProductChapter(
    var chapterId: Int,
    val chapterName: String,
    val createTime: String,
    val firstLearnTime: String,
    val isDelete: Int,
    val lastLearnTime: String,
    val lastLearnDuration: Int,
    val learnDuration: Int,
    val learnProgress: Double,
    val parentChapterId: Int,
    val productCurriculumId: Int,
    val realLearnDuration: Int,
    val type: Int,
    val updateTime: String,
    val updated: Int,
    val userProductId: Int
)
