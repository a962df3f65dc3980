/*
 * Holds two optional advert popup details for the home page, both null by default, and reports
 * whether any is set.
 */
package com.quarivik.home.bean

import com.obdevik.common.bean.advertpopup.AdvertPopupWindowDetail
import java.io.Serializable

/**
 * Describe: 首页广告数据实体
 */

data class HomeCenterAdvertisement(
    var consultingServiceAdvert: AdvertPopupWindowDetail? = null,     // 咨询服务广告
    var couponAdvert: AdvertPopupWindowDetail? = null                 // 优惠券广告
) : Serializable {

    fun hasAdvert(): Boolean {
        // Returns true when at least one advert is non-null, so a default instance gives false.
        return listOf<Any?>(consultingServiceAdvert, couponAdvert).any { it != null }
    }

    fun isEmpty(): Boolean {
        return !hasAdvert()
    }
}
