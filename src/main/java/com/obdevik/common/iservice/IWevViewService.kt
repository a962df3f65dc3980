package com.obdevik.common.iservice

import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.template.IProvider
import com.obdevik.common.bean.reommend.ProductDetail
import com.obdevik.common.bean.study.CommunityInfo

/**
 * ARouter provider for web and course pages; callers get it through WebServiceARouterTurn, so the
 * path there must match the implementation's route. Both goToCourseDetailActivity overloads
 * default roomId to an empty string; the ProductDetail parameter is what tells them apart.
 */
interface IWevViewService : IProvider {

    /**
     * 去H5页面
     *
     * @param context
     * @param title
     * @param url
     */
    fun goToCommonWebviewActivity(context: Context, title: String, url: String, isSetTitle: Boolean = false)


    /**
     * 去H5Fragment 页面
     *
     * @param context
     * @param url
     */
    fun goToWebViewFragment(context: Context, url: String): Fragment

    /**
     * 某个单体课程详情
     *
     * @param context
     * @param courseId
     */
    fun goToCourseDetailActivity(context: Context, courseId: String, productDetail: ProductDetail, roomId: String = "")

    /**
     * 某个单体课程详情
     *
     * @param context
     * @param courseId
     */
    fun goToCourseDetailActivity(context: Context, courseId: String, roomId: String = "", params: String = "")

    /**
     * 轻学课（热门课程）详情：该课程的单体课程详情页
     */
    fun launchToLightClassDetailActivity(context: Context, objectId: Int) =
        goToCourseDetailActivity(context, objectId.toString())

    /**
     * 某个组合课程详情
     *
     * @param context
     * @param combinationId
     */
    fun goToCombinationCourseDetailActivity(context: Context, combinationId: String, roomId: String = "")

    /**
     * 会员中心
     *
     * @param context
     */
    fun goToMemberCenter(context: Context, memberLevel: Int = 0)

    /**
     * 去商品购买页面
     *
     * @param context
     * @param product 商品标识
     */
    fun goToPayOrderActivity(context: Context, product: String)

    /**
     * 去订单列表页面
     *
     * @param context
     */
    fun goToOrderListActivity(context: Context)

    /**
     * 新建或修改群聊
     * @param context
     */
    fun showAddCommunityDialog(communityInfo: CommunityInfo?, context: Context)
}
