/*
 * Carries one course resource's schedule, replay settings, media links and live-room details as an
 * immutable value.
 */
package com.obdevik.common.bean.study

/**
 * Every flag and status is a plain Int code, and only learningForm may be omitted; it then
 * defaults to 0.
 */
data class CourseResourceInfo(
    val clientReplayStatus: Int,
    val duration: Int,
    val endTime: String,
    val imageUrl: String,
    val isAllowAudition: Int,
    val isCreateReplay: Int,
    val isProvideReplay: Int,
    val isShowReplay: Int,
    val lectureUrl: String,
    val resourceId: Int,
    val resourceName: String,
    val resourceStatus: Int,
    val resourceType: Int,
    val roomId: String,
    val startTime: String,
    val teacherIds: String,
    val type: Int,
    val resourceSource: Int,
    val vid: String,
    val parentId: Int,
    val learningForm: Int = 0
)
