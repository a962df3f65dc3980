/*
 * Holds one video resource's metadata; isPlay is a Compose MutableState, so setting isPlay.value
 * recomposes any composable reading it without replacing the video object.
 */
package com.obdevik.catalog.model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

data class KnowledgeVideo(
    var createTime: String = "",
    var duration: Int = 0,
    var resourceId: Int = 0,
    var knowledgeId: Int = 0,
    var resourceName: String = "",
    var resourceStatus: Int = 0,
    var teacherIds: String = "",
    var vid: String = "",
    var knowledgeIds: MutableList<Int> = arrayListOf(),
    var isPlay: MutableState<Boolean> = mutableStateOf(false),
)
