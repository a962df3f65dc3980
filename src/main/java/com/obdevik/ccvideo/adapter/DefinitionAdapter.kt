/*
 * Feeds a list of DefinitionInfo items to a list view, showing each item's definitionText.
 * Selected items are coloured with R.color.main and the others white. Rows are recycled through a
 * ViewHolder kept in the view's tag, so inflation and findViewById run only when a new row is
 * created.
 */
package com.obdevik.ccvideo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.obdevik.ccvideo.R
import com.obdevik.ccvideo.data.DefinitionInfo

/**
 *  清晰度列表适配器
 */
class DefinitionAdapter(
    context: Context, private val datas: List<DefinitionInfo>
) : BaseAdapter() {
    /**
     * Assigned in the init block at the end of the class, while layoutInflater uses the
     * constructor parameter directly.
     */
    private val context: Context
    private val layoutInflater = LayoutInflater.from(context)
    override fun getCount(): Int {
        return datas.size
    }

    override fun getItem(position: Int): Any {
        return datas[position]
    }

    /**
     * Returns 0 for every position, so item ids do not tell rows apart.
     */
    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView: View? = convertView
        val holder: ViewHolder
        if (convertView == null) {
            // Inflating with a null parent means the layout params of the item's root view are not
            // applied.
            convertView = layoutInflater.inflate(R.layout.item_definition, null)
            holder = ViewHolder()
            holder.tvDefinition = convertView.findViewById<View>(R.id.tv_definition) as TextView
            convertView.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }
        val info = datas[position]
        if (info != null) {
            holder.tvDefinition!!.text = info.definitionText
            // Both branches set a colour because a recycled row may still carry the colour of the
            // row it showed before.
            if (info.isSelected) {
                holder.tvDefinition!!.setTextColor(context.resources.getColor(R.color.main))
            } else {
                holder.tvDefinition!!.setTextColor(context.resources.getColor(R.color.white))
            }
        }
        return convertView!!
    }

    class ViewHolder() {
        var tvDefinition: TextView? = null
    }

    init {
        this.context = context
    }
}
