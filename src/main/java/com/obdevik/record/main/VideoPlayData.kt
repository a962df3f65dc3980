/*
 * Holds the mutable playback state of one course video, from course info and catalog parameters
 * through position, speed, definitions, marks and errors. The computed properties re-read these
 * fields on every access, so they follow whatever was last assigned.
 */
package com.obdevik.record.main

import com.obdevik.catalog.model.CourseNodePlayData
import com.obdevik.catalog.model.TrialLessonParams
import com.obdevik.ccvideo.fragment.ai.CourseTabType
import com.obdevik.ccvideo.model.CourseVideoMark
import com.obdevik.common.bean.catalog.CatalogParams
import com.obdevik.common.bean.video.VideoMark
import com.obdevik.record.main.enums.PlayState
import com.obdevik.record.main.enums.ScreenOrientation

/**
 * 视频播放相关数据
 */
data class VideoPlayData(
    var videoPlayCourseInfo: VideoPlayCourseInfo? = null,
    var catalogParams: CatalogParams? = null,
    var playState: PlayState = PlayState.IDLE,
    var screenOrientation: ScreenOrientation = ScreenOrientation.PORTRAIT,
    var currentNode: CourseNodePlayData? = null,
    var nextNode: CourseNodePlayData? = null,
    var seekPosition: Long = 0,
    var currentPosition: Long = 0,
    var duration: Long = 0,
    var currentSpeed: Float = 1.0f,
    var currentDefinition: String = "",
    var definitionMap: Map<String, Int> = mutableMapOf(),
    var courseVideoMarkList: MutableList<CourseVideoMark> = mutableListOf(),
    var userVideoMarkList: MutableList<VideoMark> = mutableListOf(),
    var aiAssistantFunctionList: MutableList<CourseTabType> = mutableListOf(),
    var errorMessage: ErrorMessage = ErrorMessage(),
){
    /**
     * True only when catalogParams is a TrialLessonParams instance; null or any other
     * CatalogParams type gives false.
     */
    val isAuditionCourse
        get() = catalogParams is TrialLessonParams

    /**
     * Gives 0 when the chain resolves to null, for example before videoPlayCourseInfo is set.
     */
    val userProductId
        get() = videoPlayCourseInfo?.userProductId?:0

    /**
     * Same 0 fallback as userProductId.
     */
    val productCurriculumId
        get() = videoPlayCourseInfo?.productCurriculumId?:0

    /**
     * Either landscape rotation counts as full screen; every other orientation gives false.
     */
    val isFullScreen
        get() = screenOrientation == ScreenOrientation.LANDSCAPE_270 || screenOrientation == ScreenOrientation.LANDSCAPE_90
}
