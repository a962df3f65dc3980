/*
 * Converts couponIdList to an Array<String> with toTypedArray, then forwards it to getCouponList.
 */
package com.obdevik.mine.api

suspend fun getCouponList(couponIdList: List<String>) = MineApiManager.api.getCouponList(couponIdList.toTypedArray())
