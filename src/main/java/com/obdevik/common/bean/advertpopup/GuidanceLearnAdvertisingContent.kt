/*
 * Recommendation payload for a learning-guidance advert, adding a recommended product, SKU, spec
 * string and recommendation list to AdvertisingContent.
 */
package com.obdevik.common.bean.advertpopup

/**
 * Every field has a default value.
 */
data class GuidanceLearnAdvertisingContent(
    var recommendProductId: Int = 0,                                    // 推荐商品id
    var specJson: String = "",                                          // sku规格
    var recommendSkuId: Int = 0,                                        // 推荐商品skuid
    var learnPageRecommendDetailRespVOList: MutableList<LearnPageRecommendDetailRespVOList> = ArrayList(),  // 推荐列表
): AdvertisingContent()
