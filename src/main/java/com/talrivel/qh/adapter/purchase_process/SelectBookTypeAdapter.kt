/*
 * Binds BookTypeBean rows in the book-type list, showing categoryName and highlighting the row
 * whose name equals selectText.
 */
package com.talrivel.qh.adapter.purchase_process

import android.support.v4.content.ContextCompat
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talrivel.qh.R
import com.talrivel.qh.bean.course.BookTypeBean

class SelectBookTypeAdapter() : BaseQuickAdapter<BookTypeBean, BaseViewHolder>(R.layout.item_book_type) {

    //默认选中文本
    var selectText: String? = null

    override fun convert(helper: BaseViewHolder?, item: BookTypeBean?) {
        helper?.itemView?.findViewById<TextView>(R.id.tv_book_type_name)?.text = item?.categoryName

        // Matching uses exact equality of names, so a null selectText highlights nothing and
        // duplicate names are all highlighted. Setting a colour in both branches keeps recycled
        // rows from holding a stale highlight. A change to selectText only shows once the rows are
        // bound again.
        if (selectText != null && (selectText == item?.categoryName)) {
            helper?.itemView?.findViewById<TextView>(R.id.tv_book_type_name)?.setTextColor(ContextCompat.getColor(mContext, R.color.public_green))
        } else {
            helper?.itemView?.findViewById<TextView>(R.id.tv_book_type_name)?.setTextColor(ContextCompat.getColor(mContext, R.color.public_text_3A4A5E))
        }
    }
}
