package com.obdevik.common.bean.pay

/**
 * All properties are non-null, so every field, including result, must be supplied.
 */
data class WeChatPayment(
   var orderNo:String,// 支付单的编号
   var payment:Int,// 支付金额
   var qrCode: String,// 支付二维码地址
   var tradeNo:String,// 支付平台的交易流水号
   var wapUrl: String,// 手机网页支付，跳转到其它页面的 URL 地址
   var result:WxPayParams// 微信支付参数
)
