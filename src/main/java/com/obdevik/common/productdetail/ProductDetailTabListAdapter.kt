/*
 * Binds each string of the list to one row, as the text of its tab label.
 */
package com.obdevik.common.productdetail

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.iqh_common_module.R

/**
 * 商品详情的活动/标签列表，每项一个文字标签
 */
class ProductDetailTabListAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_ark_product_detail_tab) {

    /**
     * Both arguments are nullable; a null holder skips binding.
     */
    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper?.setText(R.id.tv_item_product_detail_tab, item)
    }
}
