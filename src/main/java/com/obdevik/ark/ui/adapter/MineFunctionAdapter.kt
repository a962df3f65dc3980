/*
 * Shows the mine tab's function rows, one per ImageTextItemBean, each with an icon, a name and an
 * arrow image taken from that bean. The list can be swapped whole through setData.
 */
package com.obdevik.ark.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obdevik.ark.R
import com.obdevik.common.bean.mine.ImageTextItemBean

/**
 * The function rows of the mine tab: icon, name and arrow; the screen finds a tapped row by its
 * position in the list.
 */
class MineFunctionAdapter(private var list: List<ImageTextItemBean>, private val context: Context?) :
    RecyclerView.Adapter<MineFunctionAdapter.Holder>() {

    /**
     * Starts with no rows until setData supplies them.
     */
    constructor(context: Context?) : this(emptyList(), context)

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.iv_mine_function_icon)
        val text: TextView = view.findViewById(R.id.tv_mine_function_text)
        val arrow: ImageView = view.findViewById(R.id.iv_mine_function_arrow)
    }

    /**
     * Replaces the reference and redraws every row, with no per-item change notice.
     */
    fun setData(list: List<ImageTextItemBean>) {
        this.list = list
        notifyDataSetChanged()
    }

    /**
     * When no context was given, the parent's context inflates the row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context ?: parent.context).inflate(R.layout.item_mine_function, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = list[position]
        holder.icon.setImageResource(item.imageRes)
        holder.text.text = item.text
        // The arrow image comes from each item's own arrowRes.
        holder.arrow.setImageResource(item.arrowRes)
    }
}
