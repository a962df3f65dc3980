/*
 * Mutable holder for product identifiers and a product name; every field has a default.
 */
package com.obdevik.record.main

data class VideoPlayCourseInfo (
    var userProductId: Int = 0,
    var productId: Int =0,
    var productSkuId: Int =0,
    var productCurriculumId: Int =0,
    var productName: String ="",
    )
