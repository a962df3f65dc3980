/*
 * Binds each EBookActionMenu to an item_book_main_menu_tools row, putting res into the icon view
 * and name into the text view.
 */
package com.obdevik.ark.book.main.view

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.ark.R

class EBookActionMenuAdapter :
    BaseQuickAdapter<EBookActionMenu, BaseViewHolder>(R.layout.item_book_main_menu_tools) {
    override fun convert(helper: BaseViewHolder?, item: EBookActionMenu?) {
        // Both parameters are force-unwrapped, so a null holder or item throws
        // NullPointerException.
        helper!!.setImageResource(R.id.tv_book_main_menu_icon, item!!.res)
        helper.setText(R.id.tv_book_main_menu_text, item.name)
    }
}
