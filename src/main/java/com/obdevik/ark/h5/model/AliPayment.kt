/*
 * Mutable value holder for one order's payment data, including an untyped result of any type.
 */
package com.obdevik.ark.h5.model

data class AliPayment(
    var orderNo: String,
    var payment: Int,
    var qrCode: String,
    var tradeNo: String,
    var wapUrl: String,
    var result: Any
)
