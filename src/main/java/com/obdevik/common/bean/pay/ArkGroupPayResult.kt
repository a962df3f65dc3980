package com.obdevik.common.bean.pay

/**
 * 阿卡团购支付结构体
 * @property groupOrderNo String
 * @property groupOrderStatus Int
 * @property paySuccess Int
 * @constructor
 */
data class ArkGroupPayResult (
        var groupOrderNo:String,
        var groupOrderStatus:Int,
        var paySuccess:Int
)
