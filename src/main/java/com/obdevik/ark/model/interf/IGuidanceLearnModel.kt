/*
 * Model contract for a guided-learning page: community group info, joining WeChat or QQ groups,
 * more live sessions, course detail and node video ID.
 */
package com.obdevik.ark.model.interf

import android.content.Context
import com.obdevik.common.base.model.IBaseModel
import com.obdevik.common.base.view.IBaseView

interface IGuidanceLearnModel<V : IBaseView> : IBaseModel<V> {
    /**
     * Takes a Context along with the platform, product and SKU IDs; the group-joining calls below
     * also take a Context.
     */
    fun getCommunityInfo(context: Context, platform: Int, productId: Int, productSkuId: Int)
    fun addWeChatGroup(context: Context, picUrl: String)
    fun addQQGroup(context: Context, path: String)
    fun getMoreLiveList(courseId: Int)
    fun getCourseDetailInfo(courseId: Int)
    fun getCourseVideoId(nodeId: Int)
}
