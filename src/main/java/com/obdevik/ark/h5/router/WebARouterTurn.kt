/*
 * Wraps ARouter navigation for the web-view screens: each method builds a path from
 * WebARouterConfig, attaches extras under WebKeyConstants keys, and navigates with the given
 * context. The receiving screens read those same keys, so a change to a key or a path has to be
 * made on both sides. One course-detail overload first checks the product's jump config, and it
 * may leave the app through JumpExternalHelper or show a toast instead of routing.
 */
package com.obdevik.ark.h5.router

import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.obdevik.common.bean.reommend.ProductDetail
import com.obdevik.common.bean.reommend.ProductSkipConfig
import com.obdevik.common.helper.JumpExternalHelper
import com.obdevik.common.utils.ArkToastUtils
import kotlin.jvm.JvmStatic

object WebARouterTurn {

    /**
     * Returns the fragment that ARouter builds for the route rather than opening a screen, and the
     * cast throws if the route resolves to something other than a Fragment.
     */
    fun goToWebViewFragment(context: Context, url: String): Fragment {
        return ARouter.getInstance().build(WebARouterConfig.WEB_VIEW_FRAGMENT)
            .withString(WebKeyConstants.EXTRA_WEBVIEW_URL, url)
            .navigation(context) as Fragment
    }

    @JvmStatic
    fun goToCourseDetailActivity(context: Context, courseId: String, roomId: String = "",params:String="") {
        ARouter.getInstance().build(WebARouterConfig.COURSE_DETAIL_ACTIVITY)
            .withString(WebKeyConstants.EXTRA_WEB_VIEW_COURSE_ID, courseId)
            .withString(WebKeyConstants.EXTRA_LIVE_ROOM_ID, roomId)
            .withString(WebKeyConstants.EXTRA_COURSE_DETAIL_PARAMS, params)
            .navigation(context)
    }

    /**
     * 按商品跳转配置打开课程详情或外部链接
     */

    @JvmStatic
    fun goToCourseDetailActivity(context: Context, courseId: String,productDetail:ProductDetail,roomId: String = "") {
        // With no jump config, or with source 0, the in-app course detail opens without a params
        // extra, and any other source sends the user to mobileSkipUrl. For example, source 2 with
        // skipType 1 and a non-empty URL calls totaoBao.
        if(productDetail.productSkipConfigRespVO!=null){
            if(productDetail.productSkipConfigRespVO!!.source==0){
                ARouter.getInstance().build(WebARouterConfig.COURSE_DETAIL_ACTIVITY)
                    .withString(WebKeyConstants.EXTRA_WEB_VIEW_COURSE_ID, courseId)
                    .withString(WebKeyConstants.EXTRA_LIVE_ROOM_ID, roomId)
                    .navigation(context)
            }else{
                // TextUtils.isEmpty counts null as empty, so the !! on mobileSkipUrl below only
                // runs on a non-empty value; otherwise a toast replaces navigation.
                if(!TextUtils.isEmpty(productDetail.productSkipConfigRespVO!!.mobileSkipUrl)){
                    // skipType 1 goes to totaoBao, while 0 and every other value open the browser.
                    when(productDetail.productSkipConfigRespVO!!.skipType){
                        0,->{
                            JumpExternalHelper.openBrowser(context,productDetail.productSkipConfigRespVO!!.mobileSkipUrl!!)
                        }
                        1-> {
                            JumpExternalHelper.totaoBao(context, productDetail.productSkipConfigRespVO!!.mobileSkipUrl!!)
                        }
                        else->{
                            JumpExternalHelper.openBrowser(context,productDetail.productSkipConfigRespVO!!.mobileSkipUrl!!)
                        }
                    }
                }else{
                    ArkToastUtils.showToast("跳转链接为空~")
                }
            }
        }else{
            ARouter.getInstance().build(WebARouterConfig.COURSE_DETAIL_ACTIVITY)
                .withString(WebKeyConstants.EXTRA_WEB_VIEW_COURSE_ID, courseId)
                .withString(WebKeyConstants.EXTRA_LIVE_ROOM_ID, roomId)
                .navigation(context)
        }
    }

    @JvmStatic
    fun goToCombinationCourseDetailActivity(context: Context, combinationId: String,roomId: String = "") {
        ARouter.getInstance().build(WebARouterConfig.COMBINATION_COURSE_DETAIL_ACTIVITY)
            .withString(WebKeyConstants.EXTRA_WEB_VIEW_COMBINATION_ID, combinationId)
            .withString(WebKeyConstants.EXTRA_LIVE_ROOM_ID, roomId)
            .navigation(context)
    }

    fun goToPayOrderActivity(context: Context, product: String) {
        ARouter.getInstance().build(WebARouterConfig.PAY_ORDER_ACTIVITY)
            .withString(WebKeyConstants.EXTRA_PAY_ORDER_PRODUCT, product)
            .navigation(context)
    }

    /**
     * type and groupId default to empty strings and are always put as extras.
     */
    fun goToPayOrderCheckOutActivity(context: Context, orderNo: String, type: String = "",groupId:String="") {
        ARouter.getInstance().build(WebARouterConfig.PAY_ORDER_CHECKOUT_ACTIVITY)
            .withString(WebKeyConstants.EXTRA_PAY_ORDER_NO_PRODUCT, orderNo)
            .withString(WebKeyConstants.EXTRA_PAY_ORDER_TYPE_PRODUCT, type)
            .withString(WebKeyConstants.EXTRA_PAY_ORDER_GROUP_ID_PRODUCT, groupId)
            .navigation(context)
    }

    /**
     * Only the order number is sent, under the same key that the checkout screen uses.
     */
    fun goToPayOrderCheckOutSuccessActivity(context: Context, orderNo: String) {
        ARouter.getInstance().build(WebARouterConfig.PAY_ORDER_CHECKOUT_SUCCESS_ACTIVITY)
            .withString(WebKeyConstants.EXTRA_PAY_ORDER_NO_PRODUCT, orderNo)
            .navigation(context)
    }

    @JvmStatic
    fun goToCommonWebviewActivity(
        context: Context, title: String,
        url: String?,
        isSetTitle: Boolean = false
    ) {
        // url may be null and is passed as it is under the URL extra, and isSetTitle defaults to
        // false.
        ARouter.getInstance().build(WebARouterConfig.H5_COMMON_ACTIVITY)
            .withString(WebKeyConstants.EXTRA_WEBVIEW_TITLE, title)
            .withString(WebKeyConstants.EXTRA_WEBVIEW_URL, url)
            .withBoolean(WebKeyConstants.EXTRA_WEBVIEW_IS_SET_TITLE, isSetTitle)
            .navigation(context)
    }

    /**
     * Opens ArkAllOrderActivity, which reads these title and URL extras in onCreate.
     */
    fun goToOrderListActivity(context: Context, title: String, url: String) {
        ARouter.getInstance().build(WebARouterConfig.ALL_ORDER_ACTIVITY)
            .withString(WebKeyConstants.EXTRA_WEBVIEW_TITLE, title)
            .withString(WebKeyConstants.EXTRA_WEBVIEW_URL, url)
            .navigation(context)
    }


}
