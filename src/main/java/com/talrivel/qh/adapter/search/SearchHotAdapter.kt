/*
 * Supplies tag views for a flow layout: each getView call inflates the hot-search item layout and
 * fills its text view with the string at that position in the adapter's own datas list.
 */
package com.talrivel.qh.adapter.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.talrivel.qh.R
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class SearchHotAdapter(datas: MutableList<String>?, mContext: Context)
    : TagAdapter<String>(datas) {

    var mContext: Context? = mContext
    var datas: MutableList<String>? = datas

    override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
        val mInflater = LayoutInflater.from(mContext)
        // Passing parent with attachToRoot false keeps the layout's params while the flow layout
        // adds the view itself.
        val view = mInflater.inflate(R.layout.item_search2_hot, parent, false) as View
        val textView: TextView = view.findViewById(R.id.tv_item)
        // Text is read from the datas property, not from the t argument.
        textView.text = datas?.get(position)

        return view
    }
}
