/*
 * Carries two integer pay results; the deposit order number may be omitted when constructing.
 */
package com.obdevik.ark.h5.model

data class ArkDepositPayResult(
    var balancePayResult: Int,
    var depositOrderNo: String="",
    var depositPayResult: Int
)
