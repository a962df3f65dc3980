/*
 * Holds one live session record in mutable fields, all defaulting to zero or empty strings.
 */
package com.obdevik.ccvideo.model

/**
 * Every parameter has a default, so a no-argument constructor exists, and times stay unparsed
 * strings.
 */
data class LiveInfo(
    var businessLineId: Int = 0,
    var businessLineName: String = "",
    var curriculumNodeId: Int = 0,
    var endTime: String = "",
    var id: Int = 0,
    var liveSource: Int = 0,
    var name: String = "",
    var notStartPlaceholderImg: String = "",
    var resourceGroupId: Int = 0,
    var resourceGroupName: String = "",
    var roomId: String = "",
    var startTime: String = "",
    var status: Int = 0,
    var templateDesc: String = "",
    var templateType: Int = 0,
    var isCommentGroup: Int = 0
)
