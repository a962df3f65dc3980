/*
 * Shows title tabs with one highlighted row, tracked by index in mSelectedPosition. convert
 * compares each row's adapter position with that index and sets an orange text, selected
 * background and visible indicator, or grey text, plain background and a hidden indicator.
 * setSelectedItem changes the index and rebinds every row.
 */
package com.quarivik.home.main.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import com.quarivik.home.R
import com.quarivik.home.bean.RecommendRemark
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class HomeCourseTitleListAdapter() :
    BaseQuickAdapter<RecommendRemark, BaseViewHolder>(R.layout.home_course_title_item) {
    /**
     * Starts at 0, so the first row is highlighted; it is not checked against the list size, and
     * an out-of-range index highlights no row.
     */
    var mSelectedPosition = 0

    @SuppressLint("ResourceAsColor")
    override fun convert(helper: BaseViewHolder?, item: RecommendRemark?) {
        // A null helper or item throws here.
        helper!!.setText(R.id.tv_home_title_item, item!!.name)
        // The selected state is also set on the view so state-based drawables can react.
        helper.getView<View>(R.id.tv_home_title_item).isSelected = helper.adapterPosition == mSelectedPosition
        if (helper.adapterPosition == mSelectedPosition) {
            helper.setTextColor(R.id.tv_home_title_item, Color.parseColor("#FF6C02"))
            helper.setBackgroundRes(R.id.tv_home_title_item,R.drawable.shape_gray_radius_all_selected)
            helper.setVisible(R.id.image_home_title_item, true)
        } else {
            helper.setTextColor(R.id.tv_home_title_item, Color.parseColor("#666666"))
            helper.setBackgroundRes(R.id.tv_home_title_item,R.drawable.shape_gray_radius_all)
            helper.setVisible(R.id.image_home_title_item, false)
        }
    }

    fun setSelectedItem(position: Int) {
        mSelectedPosition = position
        // A full refresh is needed so the previously selected row is reset as well as the new one
        // being styled.
        notifyDataSetChanged()
    }
}
