package com.obdevik.ark.h5.model

/**
 * @describe 聚合京东支付
 */

data class UnifyJDPayPayment(
    var unifyPayRespVO: JdPayment
)
