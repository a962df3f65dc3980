/*
 * Binds EBookActionUnderLine items to color swatch rows, showing underlineColor in the swatch
 * image and driving the selection marker from isSelect.
 */
package com.obdevik.ark.book.main.view

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.ark.R

class EBookActionUnderLineColorAdapter :
    BaseQuickAdapter<EBookActionUnderLine, BaseViewHolder>(R.layout.item_book_main_menu_color) {
    override fun convert(helper: BaseViewHolder?, item: EBookActionUnderLine?) {
        helper?.setImageResource(R.id.iv_menu_color, item!!.underlineColor)
        // Passes true to setGone when selected and false otherwise, and a null item throws here.
        if (item!!.isSelect) {
            helper?.setGone(R.id.iv_menu_color_select, true)
        } else {
            helper?.setGone(R.id.iv_menu_color_select, false)
        }
    }
}
