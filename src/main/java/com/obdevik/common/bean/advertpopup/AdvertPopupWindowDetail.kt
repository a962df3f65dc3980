package com.obdevik.common.bean.advertpopup

import java.io.Serializable

/**
 * 广告弹窗
 */
data class AdvertPopupWindowDetail(
    var adCode: String = "",
    var adSize: String = "",
    var adType: Int = 0,
    var advertisingContentWebInfoRespVOS: List<AdvertisingContent> = arrayListOf(),
    var businessId: Int = 0,
    var examSeason: Int = 0,
    var id: Int = 0,
    var isDistinguishExamSeason: Int = 0,
    var terminal: Int = 0,
    var terrace: Int = 0,
    var homeClassCode: String = "",
    var isShowLine: Boolean = true
) : Serializable
