package com.obdevik.catalog.model

import com.obdevik.database.entity.catalog.CourseInfoCurriculum
import com.obdevik.database.entity.catalog.CourseInfoNode

/**
 * 课程目录返回内容
 */
data class CatalogRoot(
    var curriculumRespVO: CourseInfoCurriculum = CourseInfoCurriculum(),
    var courseNodes: List<CourseInfoNode> = mutableListOf()
)
