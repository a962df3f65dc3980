/*
 * Maps a LiveDetail's skipType code to an action. openAdvertisement routes codes 1 to 5 through
 * ArouterTurn to a web page, a course detail screen or a combination course screen.
 * getAdvertisementStr gives the matching label, so both must change together when a code is added.
 */
package com.obdevik.ccvideo.video.live

import android.content.Context
import android.net.Uri

import com.obdevik.common.bean.reommend.LiveDetail
import com.obdevik.common.router.ArouterTurn
import com.obdevik.network.cookie.GlobalConfig

object AdvertisementHelper {
    /**
     * 按广告跳转类型打开对应界面
     */
    fun openAdvertisement(context: Context, liveDetail: LiveDetail) {
        // Unlisted skipType values fall through without opening anything.
        when (liveDetail.skipType) {
            1 -> {// 链接
                ArouterTurn.goToCommonWebviewActivity(context, "", liveDetail.skipUrl)
            }
            2 -> {// 产品
                ArouterTurn.goToCourseDetailActivity(context, liveDetail.productId)
            }
            3 -> {// 自定义产品列表
                ArouterTurn.goToCommonWebviewActivity(
                    context,
                    "课程列表",
                    GlobalConfig.getInstance().getARK_H5_BASE_URL() + "productList?type=1&productId=" + liveDetail.productId
                )
            }
            4 -> {// 产品分类列表
                // The attribute JSON is URL-encoded with Uri.encode so its braces and quotes
                // survive as one query parameter, while the category id is appended as is.
                ArouterTurn.goToCommonWebviewActivity(
                    context,
                    "课程列表",
                    GlobalConfig.getInstance().getARK_H5_BASE_URL() + "productList?type=2&productCategoryId=" + liveDetail.productCategoryId + "&productAttributeJson=" + Uri.encode(liveDetail.productAttributeJson)
                )
            }
            5 -> {// 套餐
                ArouterTurn.goToCombinationCourseDetailActivity(context, liveDetail.productId)
            }
        }
    }

    /**
     * 获取广告类型
     */
    fun getAdvertisementStr(liveDetail: LiveDetail): String {
        // Unknown codes yield an empty label.
        return when (liveDetail.skipType) {
            1 -> "链接"
            2 -> "产品"
            3 -> "自定义产品列表"
            4 -> "产品分类列表"
            5 -> "套餐"
            else -> ""
        }
    }
}
