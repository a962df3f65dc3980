package com.obdevik.ark.h5.model

/**
 * 聚合支付宝
 */
data class UnifyAliPayPayment(
    var unifyPayRespVO: AliPayment
)
