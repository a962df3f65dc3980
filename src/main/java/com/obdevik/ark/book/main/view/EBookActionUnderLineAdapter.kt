/*
 * Binds EBookActionUnderLine items to style tiles, where the decoration type picks the icon and
 * the selection state plus the type pick the tile's background color.
 */
package com.obdevik.ark.book.main.view

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.ark.R
import com.obdevik.ark.book.annotations.TextDecorationType

class EBookActionUnderLineAdapter : BaseQuickAdapter<EBookActionUnderLine, BaseViewHolder>(R.layout.item_book_main_menu_underline_style) {
    override fun convert(helper: BaseViewHolder?, item: EBookActionUnderLine?) {
        // A null item leaves the row unbound.
        item?.let {
            // Only BACKGROUND, WAVY_UNDERLINE and DASHED_UNDERLINE set an icon, so a null or other
            // type sets no image.
            if (it.type == TextDecorationType.BACKGROUND) {
                helper?.setImageResource(R.id.iv_menu_underline_style, R.mipmap.ic_study_book_main_menu_background)
            } else if (it.type == TextDecorationType.WAVY_UNDERLINE) {
                helper?.setImageResource(R.id.iv_menu_underline_style, R.mipmap.ic_study_book_main_menu_wave)
            } else if (it.type == TextDecorationType.DASHED_UNDERLINE) {
                helper?.setImageResource(R.id.iv_menu_underline_style, R.mipmap.ic_study_book_main_menu_dashed_line)
            }
            // Selected tiles take the item's own color: BACKGROUND uses bgColor, and every other
            // type, null included, uses underlineColor, both resolved through the adapter's
            // context.
            if (it.isSelect) {
                if (it.type == TextDecorationType.BACKGROUND) {
                    helper?.setBackgroundColor(R.id.iv_menu_underline_style, mContext.resources.getColor(it.bgColor))
                } else {
                    helper?.setBackgroundColor(R.id.iv_menu_underline_style, mContext.resources.getColor(it.underlineColor))
                }
            } else {
                // Unselected tiles fall back to fixed colors, public_text9 for BACKGROUND and
                // white for every other type.
                if (it.type == TextDecorationType.BACKGROUND) {
                    helper?.setBackgroundColor(R.id.iv_menu_underline_style, mContext.resources.getColor(R.color.public_text9))
                } else {
                    helper?.setBackgroundColor(R.id.iv_menu_underline_style, mContext.resources.getColor(R.color.white))
                }
            }
        }
    }
}
