/*
 * Plain response model for one product; every field has a default, so it can be built with no
 * arguments.
 */
package com.obdevik.find.studyroom.list

data class StudyRoomToolProductResponse(
    val productCategoryName: String = "",
    val productId: Int = 0,
    val productName: String = "",
    val sort: Int = 0
)
