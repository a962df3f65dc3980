/*
 * Serializable entry of a learning-page recommendation list, naming a business item with its sort
 * position and type.
 */
package com.obdevik.common.bean.advertpopup

import java.io.Serializable

data class LearnPageRecommendDetailRespVOList(
    var businessId: Int = 0,                                            // 业务Id
    var businessName: String = "",                                      // 业务名称
    var sort: Int = 0,                                                  // 排序
    var type: Int = 0  // 类型
) : Serializable
