/*
 * Pairs a ProductDetail with an EBookUserProductProgress, both default-constructed; as a plain
 * class, it compares by reference.
 */
package com.obdevik.ark.model.book

import com.obdevik.common.bean.reommend.ProductDetail

class EBookCourse(
    var productDetailWebRespVO: ProductDetail = ProductDetail(),
    var userProductProgressRespVO: EBookUserProductProgress = EBookUserProductProgress()
)
