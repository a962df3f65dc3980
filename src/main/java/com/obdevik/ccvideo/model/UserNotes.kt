/*
 * A plain class, not a data class, so equality is by identity and it has no copy method.
 */
package com.obdevik.ccvideo.model

import com.obdevik.common.bean.video.VideoMark

class UserNotes(
    var count: Int = 0,
    var curriculumId: Int = 0,
    var nodeId: Int = 0,
    var type: Int = 0,
    var userProductId: Int = 0,
    var videoId: Int = 0,
    var isExpand: Boolean = false,
    var nodeName: String = "",
    var listVideoMark: MutableList<VideoMark> = ArrayList()
)
