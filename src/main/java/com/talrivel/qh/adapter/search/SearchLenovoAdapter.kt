/*
 * Binds each suggestion string to a row's text view, coloring the first occurrence of the keyword
 * held in tag.
 */
package com.talrivel.qh.adapter.search

import android.support.v4.content.ContextCompat
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talrivel.qh.R

/**
 * Describe：搜索联想结果适配器
 */
class SearchLenovoAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_lenovo_search) {

    /**
     * Keyword to highlight; set before binding, and while it is empty rows show plain text.
     */
    var tag: String = ""

    override fun convert(helper: BaseViewHolder?, item: String?) {
        // indexOf finds only the first match: tag "ab" in "xabab" gives i = 1, so characters 1 up
        // to 3 are colored.
        val i = item?.indexOf(tag)
        // i is null only when item is null, which this check already excludes, so the later i!!
        // holds.
        if (tag.isNotEmpty() && !item.isNullOrEmpty() && i != -1) {
            val builder = SpannableStringBuilder(item)
            //当字符串含有搜索关键字时改变关键字颜色
            val colorSpan = ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.public_green_cannotskin))
            // EXCLUSIVE_INCLUSIVE lets text inserted right at the span's end take the color too.
            builder.setSpan(colorSpan, i!!, i + tag.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            helper?.setText(R.id.tv_lenovo_result, builder)
        } else {
            helper?.setText(R.id.tv_lenovo_result, item)
        }
    }
}
