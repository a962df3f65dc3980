/*
 * Serializable pair of product and SKU ids, each zero when omitted.
 */
package com.obdevik.tk.model

import java.io.Serializable

data class TabProductVO(
    var productId: Int = 0,
    var skuId: Int = 0
): Serializable {

}
