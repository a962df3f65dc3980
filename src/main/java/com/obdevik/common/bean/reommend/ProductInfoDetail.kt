/*
 * Holds one product's detail as a mutable data class in which every property has a default, so it
 * can be built with no arguments. Yes/no flags are Ints rather than Booleans, the discount object
 * may be null, and the teacher list starts empty.
 */
package com.obdevik.common.bean.reommend

/**
 * Equality, hashCode and copy come from every constructor property; all are var, so editing an
 * instance kept in a hash set changes its hash.
 */
data class ProductInfoDetail(
    var availableStock: Int = 0,
    var brief: String = "",
    var code: String = "",
    var coverMobile: String = "",
    var deposit: Double = 0.0,
    var initialName: String = "",
    var initialSales: Int = 0,
    var invalidTime: String = "",
    var isChoiceSpec: Int = 0,
    var isRepeatBuy: Int = 0,
    var isSetStock: Int = 0,
    var isShowDeposit: Int = 0,
    var isValid: Int = 0,
    var name: String = "",
    var offlineTime: String = "",
    var onlineTime: String = "",
    var originalPrice: Double = 0.0,
    var productCategoryId: Int = 0,
    var productCategoryName: String = "",
    var productId: Int = 0,
    var productSpecJson: String = "",
    var productVersionId: Int = 0,
    var realSales: Int = 0,
    var sellPrice: Double = 0.0,
    var status: Int = 0,
    var validDuration: Int = 0,
    var validPeriodType: Int = 0,
    var version: String = "",
    var productDiscountRespVO: ProductDiscount? = null,
    var teacherRespVOS: List<ProductDetailTeacher> = ArrayList()
)
