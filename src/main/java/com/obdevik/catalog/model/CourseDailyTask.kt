package com.obdevik.catalog.model

import com.obdevik.common.bean.study.StageTestInfo
import com.obdevik.database.entity.catalog.CourseInfoNode

/**
 * 课程每日任务
 */
data class CourseDailyTask(
    var isHaveTask: Boolean = false,
    var curriculumId: Int = 0,
    var dailyTaskLiveList: MutableList<CourseInfoNode>? = mutableListOf(),
    var dailyTaskVideoList: MutableList<CourseInfoNode>? = mutableListOf(),
    var dailyTaskExamList: MutableList<CourseInfoNode>? = mutableListOf(),
    var firstTaskTime: String = "",
    var lastTaskTime: String = "",
    var productId: Int = 0,
    var productSkuId: Int = 0,
    var userProductStageTestRespVOS: MutableList<StageTestInfo>? = mutableListOf()
)
