package com.obdevik.common.bean.pay

/**
 * @property orderNo String
 * @property payment Int
 * @property qrCode String
 * @property tradeNo String
 * @property wapUrl String
 * @constructor
 */
data class AliPayment (
        var orderNo:String,
        var payment:Int,
        var qrCode:String,
        var  tradeNo:String,
        var  wapUrl:String,
        var  result:Any
)
