package com.talrivel.qh.adapter.study

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talrivel.qh.R

/** The activity tags of a recommended course ("联报优惠", "满减活动"), one label each. */
class RecommendCourseTabListAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_recommend_course_tab) {

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tv_recommend_course_tab, item)
    }
}
