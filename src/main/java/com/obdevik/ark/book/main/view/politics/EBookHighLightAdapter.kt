/*
 * Each Int item produces one item_book_main_star row. convert binds nothing, so only the item
 * count matters.
 */
package com.obdevik.ark.book.main.view.politics

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.ark.R

class EBookHighLightAdapter  : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_book_main_star) {
    override fun convert(helper: BaseViewHolder?, item: Int?) {

    }
}
