/*
 * Serializable SKU record holding its video audition entries; each default instance gets its own
 * ArrayList, but copy() shares that list.
 */
package com.obdevik.common.bean.advertpopup

import java.io.Serializable

data class ProductSkuSimpleVOS(
    var containCurriculumId: Int = 0,
    var isDefault: Int = 0,
    var isExistsLiving: Int = 0,
    var price: Double = 0.0,
    var productSkuId: Int = 0,
    var specJson: String = "",
    var videoAuditionRespVOS: MutableList<VideoAuditionRespVOS> = ArrayList(),
) : Serializable
