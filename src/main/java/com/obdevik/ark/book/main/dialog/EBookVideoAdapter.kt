/*
 * Binds each video entry to a list row, filling in its catalog name and video name. Both texts are
 * colored by the entry's playing flag, which the list dialog sets before it refreshes the rows.
 */
package com.obdevik.ark.book.main.dialog

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.ark.R
import com.obdevik.ark.model.book.EBookVideo

class EBookVideoAdapter : BaseQuickAdapter<EBookVideo, BaseViewHolder>(R.layout.item_book_main_video) {
    override fun convert(helper: BaseViewHolder?, item: EBookVideo?) {
        // A null item leaves the row as it is, so a reused row keeps the text and colors it last
        // had.
        if (item != null) {
            helper!!.setText(R.id.tv_book_main_catalog_name, item.catalogName)
            helper.setText(R.id.tv_book_main_video_name, item.name)
            // When playing, both texts share one highlight color; otherwise the two names get
            // separate colors.
            if (item.isPlaying){
                helper.setTextColor(R.id.tv_book_main_catalog_name, ContextCompat.getColor(mContext, R.color.color_button_main))
                helper.setTextColor(R.id.tv_book_main_video_name, ContextCompat.getColor(mContext, R.color.color_button_main))
            }else{
                helper.setTextColor(R.id.tv_book_main_catalog_name, ContextCompat.getColor(mContext, R.color.public_text3))
                helper.setTextColor(R.id.tv_book_main_video_name, ContextCompat.getColor(mContext, R.color.public_text9))
            }
        }

    }
}
