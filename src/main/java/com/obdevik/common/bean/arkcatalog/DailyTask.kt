/*
 * Holds one day's task summary: a presence flag, curriculum and product ids, first and last task
 * times as strings, stage-test results, and optional live, video and exam node lists.
 */
package com.obdevik.common.bean.arkcatalog

import com.obdevik.common.bean.study.StageTestInfo

/**
 * The three CourseNodes lists default to null, not empty, so callers must null-check them.
 */
data class DailyTask(
    var isHaveTask: Boolean = false,
    var curriculumId: Int = 0,
    var firstTaskTime: String = "",
    var lastTaskTime: String = "",
    var productId: Int = 0,
    var productSkuId: Int = 0,
    var userProductStageTestRespVOS: List<StageTestInfo> = ArrayList(),
    val dailyTaskLiveList: List<CourseNodes>? = null,
    val dailyTaskVideoList: List<CourseNodes>? = null,
    val dailyTaskExamList: List<CourseNodes>? = null,
)
