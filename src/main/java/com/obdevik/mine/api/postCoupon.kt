/*
 * Sends a request body, built by the caller, to the API's coupon endpoint unchanged.
 */
package com.obdevik.mine.api

import okhttp3.RequestBody

suspend fun MineRepository.postCoupon(body: RequestBody) = MineApiManager.api.postCoupon(body)
