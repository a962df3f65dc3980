package com.obdevik.common.bean.pay

/**
 * Names mix snake_case and camelCase; renaming one also renames its copy() parameter.
 */
data class WxPayParams(
   var appId:String,// 微信应用的编号
   var partner_id:String,// 微信支付商户号
   var prepay_id:String,// 微信支付的预支付编号
   var package_value:String,// 微信支付 package 值
   var nonceStr:String,// 随机字符串
   var timeStamp:String,// 时间戳
   var sign:String// 签名
)
