package com.obdevik.living.authentication

import com.google.gson.Gson

/**
 * @param code direct room = 0 直播间, study room = 1 学习中心
 *
 * userId
 *
 * ocId: 学习中心的机构id
 *
 * productId: 学习中心的产品id
 *
 * liveId: 直播间的直播id
 *
 * studyRoomId: 直播间获取学习中心的店长或老师信息需要的话传此参数
 */
data class LiveAuthentication(
        var code: LiveEntry = LiveEntry.GENERAL,
        var userId: Int? = null,
        var ocId: Int? = null,
        var productId: Int? = null,
        var liveId: Int? = null,
        var studyRoomId: Int? = null
) {

    /**
     * code is written as its Int value, and null Int fields are left out by Gson's defaults.
     */
    fun toJson(): String {
        return Gson().toJson(this)
    }
}
