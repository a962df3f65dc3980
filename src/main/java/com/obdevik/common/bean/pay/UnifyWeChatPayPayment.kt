/*
 * Data holder that wraps one mutable WeChatPayment result in its unifyPayRespVO property.
 */
package com.obdevik.common.bean.pay

data class UnifyWeChatPayPayment(
   var unifyPayRespVO: WeChatPayment
)
