/*
 * Every field is mutable and defaulted, so a no-argument instance can be built.
 */
package com.obdevik.common.bean.collect

data class CollectProduct(
    var id: Int = 0,
    var name: String = "",
    var productId: Int = 0,
    var sellPrice: Double = 0.0,
    var teachers: String = "",
)
