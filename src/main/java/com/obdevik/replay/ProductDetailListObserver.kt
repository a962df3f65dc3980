/*
 * Delivers each product detail list of multi-type adapter entities, unchanged, to the replay
 * activity's product-detail success handler.
 */
package com.obdevik.replay

import com.chad.library.adapter.base.entity.MultiItemEntity

internal class ProductDetailListObserver(private val activity: ReplayPlayActivity) :
        (List<MultiItemEntity>) -> Unit {
    override fun invoke(productDetailList: List<MultiItemEntity>) {
        activity.onSuccessProductDetailList(productDetailList)
    }
}
