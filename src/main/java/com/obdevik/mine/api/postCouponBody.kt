/*
 * Returns a lambda that fills a mutable map with the coupon id, two fixed numeric fields and the
 * terminal mark. The caller must apply it to a map to get these entries.
 */
package com.obdevik.mine.api

import com.obdevik.common.constants.AppConstants

fun postCouponBody(couponId: Long): (MutableMap<String, Any>).() -> Unit = {
    put("couponId", couponId)
    put("fitEndPoint", 2)
    put("isLink", 0)
    put("terminalMark", AppConstants.TERMINAL_MARK)
}
