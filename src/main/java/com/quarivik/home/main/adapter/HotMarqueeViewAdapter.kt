/*
 * Feeds the marquee view one row per HomeHotTitle, using item_marquee_view and showing the title's
 * name.
 */
package com.quarivik.home.main.adapter

import android.view.View
import android.widget.TextView
import com.quarivik.home.R
import com.quarivik.home.bean.HomeHotTitle
import com.quarivik.home.view.QhMarqueeView

/**
 * 热门跑马灯adapter
 */
class HotMarqueeViewAdapter(var hotList: List<HomeHotTitle>) : QhMarqueeView.MarqueeViewAdapter() {

    override fun getItemLayout(): Int {
        return R.layout.item_marquee_view
    }

    override fun onBindItemView(itemView: View, position: Int) {
        // position must be below hotList.size, which itemCount reports to the marquee.
        itemView.findViewById<TextView>(R.id.tv_marquee_view).text = hotList[position].name
    }

    override val itemCount: Int
        get() = hotList.size
}
