/*
 * Fills a horizontal row of star icons for a content label, one icon per list item, choosing the
 * star artwork from the style template.
 */
package com.obdevik.ark.book.main.view.common

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.ark.R
import com.obdevik.ark.model.book.Subject

/**
 * @desc: 文章label标签内容
 */
class EBookContentLabelAdapter(var styleTemplate: String = "") :
    BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_book_content_label) {

    /**
     * The item value is ignored, and every row gets the same star. The second star image is used
     * only when styleTemplate equals the politics-collection display name. A null helper skips the
     * call.
     */
    override fun convert(helper: BaseViewHolder?, item: Int?) {
        //政治文集
        if (styleTemplate == Subject.POLITICS_WJ.displayName) {
            helper?.setImageResource(
                R.id.iv_book_content_label,
                R.mipmap.ic_study_book_content_label_star2
            )
        } else {
            helper?.setImageResource(
                R.id.iv_book_content_label,
                R.mipmap.ic_study_book_content_label_star
            )
        }
    }

}
