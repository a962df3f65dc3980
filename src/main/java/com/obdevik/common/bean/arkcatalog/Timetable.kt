package com.obdevik.common.bean.arkcatalog

/**
 * Yes/no fields are Int codes, not Boolean. completeHour is a Double and totalHour an Int, so
 * partial lessons count, e.g. 3.5 of 10.
 */
data class Timetable(
    /** 课表id */
    val id: Int,

    /** 总进度（课节）*/
    var totalHour: Int,

    /** 适用年份 */
    val applicableYear: String,

    /** 课表名称 */
    val name: String,

    /** 当前课表是否已购买，0否；1是 */
    val status: Int,

    /** 课表进度状态，0未开始；1学习中；2已学完; 3可以考试 */
    val processStatus: Int,

    /** 学霸课表是否存在水印数据 0不存 1存*/
    val isExistsSnapshot:Int,

    /** 课表所属业务线（字典，笔记库里） */
    val businessLineId: Int,

    /** 课表所属业务线名称（笔记库） */
    val businessLineName: String,

    /** 课表所属资源组id */
    val resourceGroupId: Int,

    /** 课表所属资源组名称 */
    val resourceGroupName: String,

    /** 已完成总课时 */
    val completeHour: Double,

    /** 是否开启字幕 0否；1是 */
    val isSubtitleEnabled: Int = 0,

    /** 是否开启课程概述 0否；1是 */
    val isSummaryEnabled: Int = 0,


    )
