/*
 * Holds fields that all default to zero or empty; only the two status fields are var, and the rest
 * are fixed after construction.
 */
package com.obdevik.common.bean.study

data class CourseLiveInfo(
    var clientReplayStatus:Int = 0,
    val endTime: String = "",
    val id: Int = 0,
    val isCreateReplay: Int = 0,
    val isProvideReplay: Int = 0,
    val isShowReplay: Int = 0,
    val name: String = "",
    val roomId: String = "",
    val startTime: String = "",
    var status: Int = 0
)
