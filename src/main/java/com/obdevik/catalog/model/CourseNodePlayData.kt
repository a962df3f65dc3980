/*
 * Mutable data class holding a playable chapter resource's name, ids, cache and download flags,
 * local path and knowledge ids.
 */
package com.obdevik.catalog.model

data class CourseNodePlayData(
    var name: String = "",
    var chapterId: Int = 0,
    var resourceSource: Int = 0,
    var vid: String = "",
    var resourceId: Int = 0,
    var isCached: Boolean = false,
    var isDowning : Boolean = false,
    var localPath: String = "",
    var knowledgeIds: MutableList<Int> = mutableListOf()
)
