/*
 * Describes one knowledge-point marker on a video, found by timeOffset and sorted by order.
 */
package com.obdevik.ccvideo.model

data class CourseVideoMark(
    var difficultyLevel: Int = 0,
    var importanceLevel: Int = 0,///*重要等级*/
    var knowledgePoint: String = "",///*知识点名称*/
    var order: Int = 0,///*排序*/
    var timeOffset: Long = 0,///*时间偏移*/
    var isSelect: Boolean = false

) {
    /**
     * Play-type codes: 1 is recorded video and 2 is replay.
     */
    companion object {
        val RECORDING_VIDEO_PLAY_TYPE = 1
        val REPLAY_VIDEO_PLAY_TYPE = 2
    }
}
