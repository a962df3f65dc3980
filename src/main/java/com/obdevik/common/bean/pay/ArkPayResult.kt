package com.obdevik.common.bean.pay

/**
 * Ark支付结果
 * @property orderNo String
 * @property paySuccess Int
 */
data class ArkPayResult (
        var orderNo:String,
        var paySuccess:Int,
        var returnUrl:String
)
