/*
 * Holds one recommendation alert: ids and flags that all have defaults, plus coupon, product and
 * package details that are non-null and must always be passed.
 */
package com.obdevik.common.bean.reommend

data class AlertRecommend(
    var isAlertRecommend:Int=0,
    var packageId:Int=0,
    var productId:Int=0,
    var couponId:String="",
    var formId:Int=0,
    var formName:String?="",
    var recommendType:Int=0,
    var recommendCoupon:RecommendCoupon,
    var productDetail: ProductDetail,
    var packageDetail: PackageDetail
){
}
