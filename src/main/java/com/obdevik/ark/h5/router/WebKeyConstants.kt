/*
 * Lists the intent extra keys that WebARouterTurn writes and the web-view screens read; for
 * example, ArkAllOrderActivity reads the title and URL keys.
 */
package com.obdevik.ark.h5.router

interface WebKeyConstants {
    companion object {
        const val EXTRA_WEBVIEW_TITLE = "extra_webview_title"
        const val EXTRA_WEBVIEW_URL = "extra_webview_url"
        /**
         * The key text differs from the constant name, so callers must use the constant to keep
         * sender and reader matched.
         */
        const val EXTRA_WEBVIEW_IS_SET_TITLE = "extra_webview_is_set_url"

        //courseDetail
        const val EXTRA_WEB_VIEW_COURSE_ID = "EXTRA_WEB_VIEW_COURSE_ID"


        //商品课程id
        const val EXTRA_WEB_VIEW_COMBINATION_ID = "combination_id"
        //直播间ID
        const val EXTRA_LIVE_ROOM_ID = "CCLiveRoomId"
        //课程详情参数
        const val EXTRA_COURSE_DETAIL_PARAMS = "EXTRA_COURSE_DETAIL_PARAMS"

        /**
         * 商品下单

         */
        //订单数据
        const val EXTRA_PAY_ORDER_PRODUCT = "extra_pay_order_product"
        //确认订单页面-》订单号
        const val EXTRA_PAY_ORDER_NO_PRODUCT = "extra_pay_order_no"
        /**
         * Both keys are filled by goToPayOrderCheckOutActivity and hold empty strings unless
         * given.
         */
        const val EXTRA_PAY_ORDER_TYPE_PRODUCT = "extra_pay_order_type"
        const val EXTRA_PAY_ORDER_GROUP_ID_PRODUCT = "extra_pay_order_group_id"




    }
}
