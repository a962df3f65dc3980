/*
 * Holds the fields of one live entry as mutable properties; every field defaults to zero or an
 * empty string, so an instance can be built with no arguments.
 */
package com.obdevik.common.bean

/**
 * Start and end times stay plain strings here, and no parsing is done.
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
    var isCommentGroup:Int=0
)
