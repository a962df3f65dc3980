/*
 * Holds one recommended coupon's ids and names plus a display flag.
 */
package com.obdevik.common.bean.reommend

data class RecommendReceiveCoupon(
    var couponId: String = "",
    var couponName: String = "",
    var nickName: String = "",
    var isShow: Boolean = false
) {
}
