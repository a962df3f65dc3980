/*
 * Mutable value holder for two nullable URL strings that default to empty, plus two required
 * integer codes.
 */
package com.obdevik.common.bean.reommend

data class ProductSkipConfig(
    var mobileSkipUrl: String? = "",
    var pcSkipUrl: String? = "",
    var skipType: Int,
    var source: Int,
)
