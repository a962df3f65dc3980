package com.obdevik.common.bean.study

import java.io.Serializable

/**
 * 播放录播实体类
 * isAuditionCourse 是否是试听课
 */
data class RecordingVideoInfo(
    var courseId: Int = 0,
    var productId: Int = 0,
    var videoId: String = "",
    var videoName: String = "",
    var resourceId: Int = 0,
    var chapterId: Int = 0,
    var isAuditionCourse: Boolean = false,
    var recordId: Int = 0,
    var isFromCachePage: Boolean = false,
    var isNoCourseDetail: Boolean = false,
    var courseDetailInfo: CourseDetailInfo? = null,
    var roomId: String? = "",
    var videoType: String? = "",
    var productCurriculumId: Int = 0,
    var isContinueStudy: Boolean = false,
    var isFirstVideoCached: Boolean = false,
    var courseName: String = ""
) : Serializable
