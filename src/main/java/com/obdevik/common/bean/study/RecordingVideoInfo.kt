package com.obdevik.common.bean.study

import com.obdevik.common.bean.enumbean.CourseCatalogEnum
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
    var courseName: String = "",
    var courseCatalogEnum: CourseCatalogEnum? = null,
    var resourceChildConfig: ResourceChildConfig? = null,
    var lastTimeOffset: Int = 0,
    var queryDate: String = "",
    var knowledgeVideo: KnowledgeVideoParams? = null,
    var enterVar: String = "导学页"  //进入来源（导学页进入，目录进入）
) : Serializable
