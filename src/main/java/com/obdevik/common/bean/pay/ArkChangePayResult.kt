package com.obdevik.common.bean.pay

/**
 * Ark换课支付结果
 * @property changeNo String 换课单id
 * @property changeStatus Int 换课单状态
 * @constructor
 */
data class ArkChangePayResult (
        var changeNo:String,
        var changeStatus:Int
)
