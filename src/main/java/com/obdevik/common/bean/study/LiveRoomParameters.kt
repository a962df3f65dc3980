package com.obdevik.common.bean.study

import java.io.Serializable

/**
 * 直播页面需要的参数
 */
data class LiveRoomParameters(
    var liveName: String = "",//直播间名称
    var openCourseRecordId: Int = 0,
    var productId: Int = 0,
    var productSkuId: Int = 0,
    var curriculumId: Int = 0,
    var productName: String = "",

    var roomId: String = "",
    var enterVar: String = "导学页",
    var liveId: Int = 0,
    var chapterId: Int = 0,
    var bjyInfo: BjyInfo = BjyInfo()
) : Serializable
