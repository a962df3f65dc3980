/*
 * Shows only each out-of-date course's product name; the holder and item parameters are non-null.
 */
package com.obdevik.ark.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.ark.R
import com.obdevik.common.bean.study.CourseInfo

class OutOfDateCourseAdapter : BaseQuickAdapter<CourseInfo, BaseViewHolder>(R.layout.item_out_of_date_course) {

    override fun convert(helper: BaseViewHolder, item: CourseInfo) {
        helper.setText(R.id.tv_course_title, item.productName)
    }

}
