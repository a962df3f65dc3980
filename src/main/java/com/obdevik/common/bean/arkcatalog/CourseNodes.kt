/*
 * Describes one course node whose children list holds further CourseNodes, so nodes nest into a
 * tree.
 */
package com.obdevik.common.bean.arkcatalog

/**
 * Every field has a default, so CourseNodes() with no arguments is valid, and only previewContent
 * and trainingContent may be null.
 */
data class CourseNodes(
    var children: MutableList<CourseNodes> = mutableListOf(),
    var createTime: String = "",
    var editFlag: Int = 0,
    var id: Int = 0,
    var name: String = "",
    var nodeNo: String = "",
    var studyResourceType: Int = 0,
    var type: Int = 0,
    var updateTime: String = "",
    var resourceList: MutableList<CourseResource> = mutableListOf(),
    var sort: Long = 0,
    var containLearningForm: Int = 0,
    var previewContent: String? = "",
    var trainingContent: String? = "",
    var previewNodeIdList: List<Int> = arrayListOf(),
    var trainingNodeIdList: List<Int> = arrayListOf(),
)
