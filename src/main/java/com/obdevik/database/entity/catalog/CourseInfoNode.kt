/*
 * Represents one node of a course catalog tree. Each node can hold child nodes of the same type
 * and a list of attached resources. Every property has a default, so an instance can be built with
 * no arguments.
 */
package com.obdevik.database.entity.catalog

data class CourseInfoNode(
    var children: List<CourseInfoNode>? = arrayListOf(),
    var containLearningForm: Int = 0,
    var createTime: String = "",
    var editFlag: Int? = 0,
    var id: Int = 0,
    @JvmField var isDelete: Int = 0,
    @JvmField var isHide: Int = 0,
    var learningForm: Int = 0,
    var name: String = "",
    var nodeNo: String = "",
    var nodePublishStatus: Int = 0,
    var parentId: Int = 0,
    var sort: Int = 0,
    var studyResourceType: Int = 0,
    var type: Int = 0,
    var updateTime: String = "",
    var userProductId: Int = 0,
    var productCurriculumId: Int = 0,
    var extra: String = "",
    var previewContent: String = "",
    var previewNodeIdList: List<Int> = arrayListOf(),
    var trainingContent: String = "",
    var trainingNodeIdList: List<Int> = arrayListOf(),
    var resourceList: List<CourseInfoNodeResource>? = arrayListOf()
)
