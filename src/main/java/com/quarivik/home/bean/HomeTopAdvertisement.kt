/*
 * Holds the five home-top advertisement slots, each of which may be null, and is Serializable so
 * it can be passed between components. isEmpty tells callers whether any slot is filled.
 */
package com.quarivik.home.bean

import com.obdevik.common.bean.advertpopup.AdvertPopupWindowDetail
import java.io.Serializable

/**
 * Describe: 首页顶部广告数据实体（轮播图、金刚区、胶囊卡片）
 */
data class HomeTopAdvertisement(
    var bannerAdvert: AdvertPopupWindowDetail? = null,            // 轮播图
    var kongKimAdvert: AdvertPopupWindowDetail? = null,           // 金刚区
    var capsuleCardLeftAdvert: AdvertPopupWindowDetail? = null,   // 胶囊短卡片左
    var capsuleCardRightAdvert: AdvertPopupWindowDetail? = null,  // 胶囊短卡片右
    var capsuleCardLongAdvert: AdvertPopupWindowDetail? = null    // 胶囊长卡片
) : Serializable {

    /**
     * Returns true only when all five slots are null. For example, a value with only bannerAdvert
     * set returns false.
     */
    fun isEmpty(): Boolean {
        return listOf<Any?>(
            bannerAdvert, kongKimAdvert, capsuleCardLeftAdvert, capsuleCardRightAdvert, capsuleCardLongAdvert
        ).all { it == null }
    }
}
