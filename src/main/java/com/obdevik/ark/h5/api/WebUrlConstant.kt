/*
 * Endpoint paths for the payment calls in WebInterface, with one payment path and one result path
 * per order kind, split between the app/v1 and web/v1 prefixes. They must stay const because
 * Retrofit annotation arguments need compile-time constants.
 */
package com.obdevik.ark.h5.api

object WebUrlConstant {
    /** 官方商城支付 */
    const val PAY_APP_PAYMENT = "app/v1/order/pay/app-payment"
    /** 定金合约商品支付 */
    const val DEPOSIT_PAY_APP_PAYMENT = "web/v1/pay/deposit-payment"
    /** 拼团支付 */
    const val GROUP_PAY_APP_PAYMENT = "app/v1/group/pay/payment"
    /** 退货退款支付 */
    const val CHANGE_PAY_APP_PAYMENT = "app/v1/order/pay/change-pay"
    /** 官方商城支付结果 */
    const val GET_PAY_RESULT = "app/v1/order/pay/pay-result"
    /** 退货退款支付结果 */
    const val GET_PAY_QUERY_CHANGE_RESULT = "app/v1/order/pay/query-change"
    /** 拼团支付结果 */
    const val GET_PAY_QUERY_GROUP_RESULT = "app/v1/group/pay/pay-result"
    /** 定金支付结果 */
    const val GET_PAY_QUERY_DEPOSIT_RESULT = "web/v1/pay/deposit-pay-result"
}
