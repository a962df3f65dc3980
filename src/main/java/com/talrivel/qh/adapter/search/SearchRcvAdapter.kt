/*
 * Feeds a flow layout with at most the first five strings of datas. getCount limits which
 * positions are requested, and getView inflates an item for each one, sets its background in code
 * and shows the string from datas.
 */
package com.talrivel.qh.adapter.search

import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.talrivel.qh.R
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class SearchRcvAdapter(datas: MutableList<String>?, mContext: Context)
    : TagAdapter<String>(datas) {

    var mContext: Context? = mContext
    var datas: MutableList<String>? = datas

    // Shows at most five entries
    override fun getCount(): Int {
        // A list of 8 gives 5, a list of 3 gives 3, and a null datas gives 0, so getView is asked
        // only for positions below that count.
        return datas?.let {
            if (it.size <= 5) {
                it.size
            } else {
                5
            }
        } ?: 0
    }

    override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
        val mInflater = LayoutInflater.from(mContext)
        val view = mInflater.inflate(R.layout.item_search2_rcy, parent, false) as View
        // The background is set on every inflated view, replacing whatever the layout file
        // defines.
        view.background = ContextCompat.getDrawable(mContext!!, R.drawable.shape_4_f2f2f2)
        val editView: TextView = view.findViewById(R.id.tv_item)
        // Text comes from datas at position rather than the t argument.
        editView.text = datas?.get(position)
        return view
    }
}
