/*
 * Supplies one tag view per HotMatchActivityBean to a FlowLayout. Each getView call inflates
 * item_text_hotmatch into the layout and shows that bean's frontName.
 */
package com.talrivel.qh.adapter.course

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.talrivel.qh.R
import com.talrivel.qh.bean.course.HotMatchActivityBean
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

/**
 * 热销联报标签的adapter
 */
class FlowLianbaoAdapter(mvalues: List<HotMatchActivityBean>?, var mContext: Context?) : TagAdapter<HotMatchActivityBean>(mvalues) {
    var datas: List<HotMatchActivityBean>?=null

    init {
        // datas points to the same list that is handed to the TagAdapter parent, and getView reads
        // from it by position instead of using its t argument.
        this.datas = mvalues
    }

    override fun getView(parent: FlowLayout, position: Int, t: HotMatchActivityBean): View {
        val inflate = LayoutInflater.from(mContext).inflate(R.layout.item_text_hotmatch, parent, false)
        val tvLianbao = inflate.findViewById<TextView>(R.id.tv_lianbao)
        // If datas or the entry at that position is null, the text is set to null, so the tag
        // shows empty.
        tvLianbao.text = datas?.get(position)?.frontName
        return inflate
    }
}
