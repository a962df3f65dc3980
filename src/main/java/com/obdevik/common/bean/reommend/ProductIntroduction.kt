/*
 * Mutable value holder for an integer terminal type and two nullable strings that default to
 * empty.
 */
package com.obdevik.common.bean.reommend

data class ProductIntroduction(
    var terminalType: Int,
    var introduction: String? = "",
    var introductionRaw: String? = "",
)
