/*
 * Holds the order number, amount, QR code, trade number, WAP URL and WxPayParams of one WeChat
 * payment.
 */
package com.obdevik.ark.h5.model

data class WeChatPayment(
    var orderNo: String,
    var payment: Int,
    var qrCode: String,
    var tradeNo: String,
    var wapUrl: String,
    var result: WxPayParams
)
