/*
 * Binds each EBookBottom to an item_book_main_bottom row from its type's title and iconRes, and a
 * null holder or item throws.
 */
package com.obdevik.ark.book.main.view

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.ark.R

class EBookBottomAdapter:BaseQuickAdapter<EBookBottom, BaseViewHolder>(R.layout.item_book_main_bottom) {
    override fun convert(helper: BaseViewHolder?, item: EBookBottom?) {
        helper!!.setText(R.id.tv_book_main_text,item!!.type.title)
        helper.setImageResource(R.id.tv_book_main_icon,item.type.iconRes )
    }
}
