/*
 * Holds the order number, amount, QR code, trade number, WAP URL and JdPayParams of one JD
 * payment.
 */
package com.obdevik.ark.h5.model

data class JdPayment(
     var orderNo: String,
     var payment: Int,
     var qrCode: String,
     var tradeNo: String,
     var wapUrl: String,
     var result: JdPayParams
)
