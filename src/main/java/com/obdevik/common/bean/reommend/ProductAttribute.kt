/*
 * Holds one extended attribute; the ids and valueType have no defaults and must be given.
 */
package com.obdevik.common.bean.reommend

data class ProductAttribute(
    var dataJson: String? = "",
    var extendAttributeId: Int,
    var extendAttributeName: String? = "",
    var extendAttributeNameEn: String? = "",
    var id: Int,
    var valueType: Int
)
