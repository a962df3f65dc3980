/*
 * Mutable value holder for two integer ids and two non-null strings that default to empty.
 */
package com.obdevik.common.bean.reommend

data class ProductSku(
    var productSkuEbookId: Int,
    var wordBookId: Int,
    var productSkuEbookName: String = "",
    var productSkuEbookStyleTemplate: String = "",
)
