/*
 * Holds one video resource record in mutable fields, each defaulting to zero, false or empty.
 */
package com.obdevik.ccvideo.model

/**
 * Equality and hashing include isPlay, so toggling it changes equals results.
 */
data class KnowledgeVideo(
        var createTime: String = "",
        var duration: Int = 0,
        var resourceId: Int = 0,
        var knowledgeId: Int = 0,
        var resourceName: String = "",
        var resourceStatus: Int = 0,
        var teacherIds: String = "",
        var vid: String = "",
        var knowledgeIds: List<Int> = mutableListOf(),
        var isPlay: Boolean = false
)
