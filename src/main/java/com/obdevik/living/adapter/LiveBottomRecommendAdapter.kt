/*
 * Shows a fixed list of prebuilt views in a RecyclerView, one page per position. Each holder
 * inflates a layout holding a FrameLayout, and binding moves that position's view into it. The
 * views belong to the caller's list rather than to any holder, so one view can pass between
 * holders as they are recycled.
 */
package com.obdevik.living.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.obdevik.ccvideo.R

class LiveBottomRecommendAdapter(private val mContext: Context, private val mViewList: List<View>) : RecyclerView.Adapter<LiveBottomRecommendAdapter.HorizontalVpViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HorizontalVpViewHolder {
        val inflate: View = LayoutInflater.from(mContext).inflate(R.layout.item_bottom_live_recommend, parent, false)
        return HorizontalVpViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: HorizontalVpViewHolder, position: Int) {
        // addView throws if the page view already has a parent, so it is taken out of the holder
        // it sat in before.
        val page = mViewList[position]
        // Clearing first stops a holder from showing two pages. For example, a holder that showed
        // page 0 and is rebound to page 2 drops page 0 before adding page 2.
        holder.mFrameLayout.removeAllViews()
        (page.parent as? ViewGroup)?.removeView(page)
        holder.mFrameLayout.addView(page)
    }

    override fun getItemCount(): Int {
        return mViewList.size
    }

    inner class HorizontalVpViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mFrameLayout: FrameLayout = itemView.findViewById(R.id.fl_layout)

    }
}
