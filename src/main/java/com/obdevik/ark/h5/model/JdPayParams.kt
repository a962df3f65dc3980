package com.obdevik.ark.h5.model

/**
 * @描述 京东支付参数模型
 */
data class JdPayParams(
    var orderId: String,
    var merchant: String,
    var signData: String
)
