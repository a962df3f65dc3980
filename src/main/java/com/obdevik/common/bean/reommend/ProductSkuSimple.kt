/*
 * Mutable value holder with four required integers, a Double price and a String, none of them
 * defaulted.
 */
package com.obdevik.common.bean.reommend

data class ProductSkuSimple(
    var containCurriculumId: Int,
    var isDefault: Int,
    var isExistsLiving: Int,
    var price: Double,
    var productSkuId: Int,
    var specJson: String,
)
