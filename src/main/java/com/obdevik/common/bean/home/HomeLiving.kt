/*
 * Mutable holder for one record's fields, each defaulting to zero, an empty string or an empty
 * list, so an instance can be built with no arguments and filled in later.
 */
package com.obdevik.common.bean.home

/**
 * Being a data class, equality, hashing and copy() cover every property, including the contents of
 * both ID lists; times stay unparsed strings.
 */
data class HomeLiving(
    var assistantIdList: List<Int> = arrayListOf(),
    var businessLineId: Int = 0,
    var businessLineName: String = "",
    var company: Int = 0,
    var createTime: String = "",
    var endTime: String = "",
    var startTime: String ="",
    var creator: String = "",
    var curriculumNodeId: Int = 0,
    var id: Int = 0,
    var isCreateReplay: Int = 0,
    var isProvideReplay: Int = 0,
    var isShowReplay: Int = 0,
    var liveSource: Int = 0,
    var name: String = "",
    var resourceGroupId: Int = 0,
    var resourceGroupName: String = "",
    var roomId: String = "",
    var status: Int = 0,
    var teacherIdList: List<Int> = arrayListOf(),
    var templateDesc: String = "",
    var templateType: Int = 0
)
