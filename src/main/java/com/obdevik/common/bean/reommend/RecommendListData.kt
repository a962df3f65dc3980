/*
 * A plain holder for one recommendation entry, with every field defaulting to zero or empty.
 */
package com.obdevik.common.bean.reommend

data class RecommendListData(
    var id: Int = 0,
    var productId: Int = 0,
    var recommendType: Int = 0,
    var sort: Int = 0,
    var productName: String = "",
)
