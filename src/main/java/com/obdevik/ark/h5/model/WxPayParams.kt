/*
 * Carries seven mutable string values for a pay request as a data class.
 */
package com.obdevik.ark.h5.model

data class WxPayParams(
    var appId: String,
    var partner_id: String,
    var prepay_id: String,
    var `package_value`: String,
    var nonceStr: String,
    var timeStamp: String,
    var sign: String
)
