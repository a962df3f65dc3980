/*
 * Groups an optional timetable with a nullable list of top-level course nodes and an isNet flag.
 */
package com.obdevik.common.bean.arkcatalog

data class ArkCatalogRoot(
    val curriculumRespVO: Timetable?,
    val courseNodes: List<CourseNodes>?,
    var isNet: Boolean = false
)
