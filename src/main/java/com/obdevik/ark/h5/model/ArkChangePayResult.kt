/*
 * Pairs a change number with its integer status code; data class equality compares both.
 */
package com.obdevik.ark.h5.model

data class ArkChangePayResult(
    var changeNo: String,
    var changeStatus: Int
)
