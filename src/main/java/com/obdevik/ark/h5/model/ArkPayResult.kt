/*
 * Carries an order number, an integer pay-success code and a return URL.
 */
package com.obdevik.ark.h5.model

data class ArkPayResult(
    var orderNo: String,
    var paySuccess: Int,
    var returnUrl: String
)
