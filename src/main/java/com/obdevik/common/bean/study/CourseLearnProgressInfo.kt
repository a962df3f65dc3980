package com.obdevik.common.bean.study

/**
 * reportTime holds one of the REPORT_TYPE_* codes below and defaults to the timed report.
 */
data class CourseLearnProgressInfo(
    var chapterId: Int = 0,//  章ID
    var currentTime: Int = 0,// 当前时间
    var isDrag: Int = 0,//  是否拖动
    var liveId: Int = 0,// 直播ID
    var openCourseRecordId: Int = 0,
    var productId: Int = 0,// 产品id
    var reportTime: Int = REPORT_TYPE_TIME,// 上报时间类型
    var userId: Int = 0,
    var videoId: Int = 0,// 视频id
    var videoTotalTime: Int = 0,// 视频总时长
    var videoType: Int = 0 // 视频类型
){
    /**
     * These raw Int codes are stored in reportTime, so changing a value changes which report it
     * marks.
     */
    companion object{
        //上报时间类型 0-播放中定时上报；1-播放第一帧上报；2-暂停时上报；3-播放结束上报;4-播放拖动
        const val REPORT_TYPE_TIME = 0  //定时上报
        const val REPORT_TYPE_FIRST_PLAY = 1  //第一帧上报
        const val REPORT_TYPE_PAUSE = 2  //暂停时上报
        const val REPORT_TYPE_FINISH = 3  //播放结束上报
        const val REPORT_TYPE_DRAG = 4  //播放拖动
    }
}
