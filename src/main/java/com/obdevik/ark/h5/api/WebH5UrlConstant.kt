/*
 * Relative H5 page paths, each ending in "?" or "=" so callers append query parameters or a value.
 */
package com.obdevik.ark.h5.api

object WebH5UrlConstant {
    /** 收银台页面 */
    const val CASHIER = "cashier?orderNo="
    /** 拼团进度页 */
    const val GROUPPROGRESS = "groupProgress?from=app&groupId="
    const val PAYORDER = "payOrder?"
    /** 支付成功页面 */
    const val PAYSUCCESS = "paySuccess?orderNo="
}
