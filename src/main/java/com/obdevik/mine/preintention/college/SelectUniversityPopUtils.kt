/*
 * Shows a popup under an anchor view that lists matching universities, where tapping a row's icon
 * toggles whether that university is selected. The object keeps the current PopupWindow and its
 * adapter in shared fields. The row click handler and dismissPopup both go through those fields,
 * and a new showPopupWindow call replaces them. A tap flips isSelect on the adapter's item,
 * redraws that row, then passes the item to the caller's callback.
 */
package com.obdevik.mine.preintention.college

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obdevik.common.utils.DensityUtils
import com.obdevik.common.utils.ext.dp2Px
import com.obdevik.common.utils.keyboard.getScreenWidth
import com.obdevik.iqh_mine_module.R
import com.obdevik.mine.model.University
import com.obdevik.mine.preintention.college.adapter.SelectUniversityMatchListAdapter

object SelectUniversityPopUtils {

    var mSelectUniversityMatchListAdapter: SelectUniversityMatchListAdapter? = null
    var popupWindow: PopupWindow? = null

    fun showPopupWindow(
        context: Context,
        anchorView: View,
        list: List<University>,
        onClickItem: (University) -> Unit
    ) {
        // This overwrites the shared reference, so a later dismissPopup reaches only this newest
        // window.
        popupWindow = PopupWindow(context)
        popupWindow?.let { pop ->
            //设置popupWindow显示的大小：固定大小
            pop.width = getScreenWidth(context) - DensityUtils.dp2px(context, 20F)
            pop.height = DensityUtils.dp2px(context, 220F)
            val contentView =
                View.inflate(context, R.layout.pop_select_university_search, null)

            val rvList = contentView.findViewById(R.id.rcv_select_university_match_list) as RecyclerView
            val llEmty = contentView.findViewById(R.id.ll_select_university_match_empty) as LinearLayout
            // Only the empty-state layout is toggled; the RecyclerView keeps its visibility either
            // way.
            if (list.isNotEmpty()){
                llEmty.visibility = View.GONE
            }else{
                llEmty.visibility = View.VISIBLE
            }

            // The callback gets the adapter position and flips isSelect on that row.
            // notifyItemChanged reruns convert for that row alone, so its icon swaps between add
            // and delete before the caller sees the updated item.
            mSelectUniversityMatchListAdapter = SelectUniversityMatchListAdapter {
                val item = mSelectUniversityMatchListAdapter!!.data[it]
                item.isSelect = !mSelectUniversityMatchListAdapter!!.data[it].isSelect
                mSelectUniversityMatchListAdapter!!.notifyItemChanged(it)

                onClickItem.invoke(mSelectUniversityMatchListAdapter!!.data[it])
            }
            mSelectUniversityMatchListAdapter?.setNewData(list)

            rvList.layoutManager = LinearLayoutManager(context)
            rvList.adapter = mSelectUniversityMatchListAdapter


            pop.contentView = contentView
            pop.animationStyle = R.style.style_pop_animation
            //设置popWindow背景透明
            pop.setBackgroundDrawable(ColorDrawable(0X00000000))
            //设置PopupWindow外部可接收点击
            pop.isOutsideTouchable = true
            //设置PopupWindow可获取焦点
            pop.isFocusable = true
            // Drops the held window and adapter once this window closes, unless a newer one replaced them.
            pop.setOnDismissListener {
                if (popupWindow === pop) {
                    popupWindow = null
                    mSelectUniversityMatchListAdapter = null
                }
            }

            if (pop.isShowing) {
                pop.dismiss()
            } else {
                // Posting waits for the anchor to be laid out, so its screen location and height
                // are real values.
                anchorView.post {
                    val location = IntArray(2)
                    anchorView.getLocationOnScreen(location)
                    // The popup's left edge sits 10dp left of the anchor and its top at the
                    // anchor's bottom. For example, an anchor at (40, 500) with height 120 at
                    // density 3 gives x = 10 and y = 620.
                    pop.showAtLocation(
                        anchorView, Gravity.NO_GRAVITY,
                        location[0] - 10F.dp2Px().toInt(),
                        location[1] + anchorView.height
                    )
                }
            }
        }
    }

    /**
     * This does nothing when no popup is held or the popup is already closed. A real dismiss
     * triggers the listener, which clears both shared fields.
     */
    fun dismissPopup() {
        popupWindow?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }
}
