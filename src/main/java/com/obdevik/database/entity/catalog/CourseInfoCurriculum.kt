/*
 * Holds one curriculum record as a mutable data class; every property has a default, so it can be
 * built with no arguments, and text fields start empty rather than null.
 */
package com.obdevik.database.entity.catalog

data class CourseInfoCurriculum(
    /**
     * 适用年份
     */
    var applicableYear: String = "",

    /**
     * 产品线 id
     */
    var businessLineId: Int = 0,

    /**
     * 产品线名称
     */
    var businessLineName: String = "",

    /**
     * 公司
     */
    var company: Int = 0,

    /**
     * 课程完成学时
     */
    var completeHour: Double = 0.0,

    var id: Int = 0,

    /**
     * 是否存在快照
     */
    @JvmField
    var isExistsSnapshot: Int = 0,

    /**
     * 是否启用字幕
     */
    @JvmField
    var isSubtitleEnabled: Int = 0,

    /**
     * 是否启用总结
     */
    @JvmField
    var isSummaryEnabled: Int = 0,

    /**
     * 名称
     */
    var name: String = "",

    /**
     * 进程状态
     */
    var processStatus: Int = 0,

    /**
     * 资源组 id
     */
    var resourceGroupId: Int = 0,

    /**
     * 资源组名称
     */
    var resourceGroupName: String = "",

    /**
     * 状态
     */
    var status: Int = 0,

    /**
     * 总学时
     */
    var totalHour: Int = 0,

    /**
     * 视频来源
     */
    var videoSource: Int = 0,

    /**
     * 额外字段
     */
    var extra: String = "",
)
