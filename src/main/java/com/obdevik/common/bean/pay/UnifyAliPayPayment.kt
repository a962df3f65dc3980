/*
 * Data holder that wraps one mutable AliPayment result in its unifyPayRespVO property.
 */
package com.obdevik.common.bean.pay

data class UnifyAliPayPayment(
   var unifyPayRespVO: AliPayment
)
