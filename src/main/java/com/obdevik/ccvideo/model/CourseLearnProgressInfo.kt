/*
 * Holds one playback progress report for a course video: its ids, the current position, the total
 * time and the kind of report.
 */
package com.obdevik.ccvideo.model

data class CourseLearnProgressInfo(
    var chapterId: Int = 0,//小节id
    var currentTime: Int = 0,//当前时间
    var isDrag: Int = 0,
    var liveId: Int = 0,
    var openCourseRecordId: Int = 0,
    var productId: Int = 0,//课程id
    var reportTime: Int = 0,//[0 上报时间,1第一次播放,2暂停,3快放结束,4拖动]
    var userId: Int = 0,//用户id
    var videoId: Int = 0,//videoId
    var videoTotalTime: Int = 0,//总时间
    var videoType: Int = 0//视频类型
) {
    /**
     * Codes for reportTime, in the same 0 to 4 order as that field's own comment.
     */
    companion object {
        const val REPORT_TYPE_TIME = 0
        const val REPORT_TYPE_FIRST_PLAY = 1
        const val REPORT_TYPE_PAUSE = 2
        const val REPORT_TYPE_FINISH = 3
        const val REPORT_TYPE_DRAG = 4
    }
}
