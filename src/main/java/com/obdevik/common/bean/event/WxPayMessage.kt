package com.obdevik.common.bean.event

/**
 * 微信支付状态返回信息
 *  @param eventType 返回状态码
 * */
class WxPayMessage(
    val eventType: String
) {
    /**
     * 状态码
     * */
    companion object {
        /**
         * 支付成功
         * */
        const val WX_PAY_SUCCESS = "0"

        /**
         * 支付失败
         * */
        const val WX_PAY_FAILURE = "-1"

        /**
         * 支付取消
         * */
        const val WX_PAY_CANCEL = "-2"

        /**
         * 余额支付成功
         * */
        const val BALANCE_PAY_SUCCESS = "-3"
    }
}
