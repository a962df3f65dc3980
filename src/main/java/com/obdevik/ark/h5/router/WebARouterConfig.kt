/*
 * Defines the ARouter path strings for the web-view screens. WebARouterTurn builds each navigation
 * from one of these paths, and ArkAllOrderActivity registers under ALL_ORDER_ACTIVITY through its
 * @Route annotation.
 */
package com.obdevik.ark.h5.router

interface WebARouterConfig {


    companion object {
        //通用webView
        const val H5_COMMON_ACTIVITY = "/webView/commonWebView"
        //webViewFragment
        const val WEB_VIEW_FRAGMENT = "/webView/WebViewFragment"

        //CoursePro课程详情
        const val COURSE_DETAIL_ACTIVITY = "/webView/courseDetail"
        //网课组合课课程详情
        const val COMBINATION_COURSE_DETAIL_ACTIVITY = "/webView/combinationCourseDetail"
        /**
         * 商品下单、CoursePro订单下单
         */
        const val PAY_ORDER_ACTIVITY = "/webView/payOrder"
        /*确认订单*/
        const val PAY_ORDER_CHECKOUT_ACTIVITY = "/webView/payCheckout"
        /*下单成功*/
        const val PAY_ORDER_CHECKOUT_SUCCESS_ACTIVITY = "/webView/paySuccess"
        //所有订单
        const val ALL_ORDER_ACTIVITY = "/webView/allOrder"
    }
}
