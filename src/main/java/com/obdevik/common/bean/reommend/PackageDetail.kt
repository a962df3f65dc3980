/*
 * Carries one package's sales counts, prices, discount data and teacher list; every field has a
 * default, so it can be built empty.
 */
package com.obdevik.common.bean.reommend

import com.chad.library.adapter.base.entity.MultiItemEntity

data class PackageDetail(
    var actualSales: Int = 0,
    var courseNum: Int = 0,
    var initialSales: Int = 0,
    var classTypeId: Int = 0,
    var baseBusinessLine: Int = 1,
    var name: String ="",
    var brief: String = "",
    var coverMobile: String = "",
    var originalPrice: Double = 0.0,
    var packageId: Int = 0,
    var sellPrice: Double = 0.0,
    var discountLabelList: MutableList<String> = mutableListOf(),
    var packageDiscountRespVO: ProductDiscount? = null,
    var teacherRespVOList: MutableList<ProductDetailTeacher> = mutableListOf()
):MultiItemEntity {
    /**
     * Returns the constant 1, so every package maps to one item layout in multi-type adapter
     * lists.
     */
    override fun getItemType(): Int {
        return 1
    }
}
