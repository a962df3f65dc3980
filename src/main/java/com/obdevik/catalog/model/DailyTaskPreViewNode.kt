/*
 * Preview entry with a name, resource type, and nullable daily task node and stage test info.
 */
package com.obdevik.catalog.model

import com.obdevik.common.bean.study.StageTestInfo
import com.obdevik.database.entity.catalog.CourseInfoNode

data class DailyTaskPreViewNode(
    var name: String = "",
    var studyResourceType: Int = 0,
    var dailyTask: CourseInfoNode? = null,
    var stageTest: StageTestInfo? = null
)
