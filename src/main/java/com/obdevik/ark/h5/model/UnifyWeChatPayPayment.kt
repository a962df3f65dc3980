package com.obdevik.ark.h5.model

/**
 * 聚合微信
 */
data class UnifyWeChatPayPayment(
    var unifyPayRespVO: WeChatPayment
)
