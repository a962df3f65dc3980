/*
 * Suspends while the web API fetches community info for one product and SKU, and returns the raw
 * HttpResult.
 */
package com.obdevik.ark.h5.base

import com.obdevik.ark.h5.api.WebApiManager
import com.obdevik.common.bean.study.CommunityInfo
import com.obdevik.network.bean.HttpResult

internal suspend fun fetchCommunityInfo(productId: Int, productSkuId: Int): HttpResult<CommunityInfo> =
    WebApiManager.webApi.getCommunityInfo(productId, productSkuId)
