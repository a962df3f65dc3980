/*
 * Binds each EnterTaskData row: it sets the name and state text, draws the task icon to the left
 * of the title and hides the divider line on the last row.
 */
package com.obdevik.ark.entertask

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.ark.R
import com.obdevik.common.base.BaseApplication
import com.ixnotix.commonui.MediumBoldTextView

class EnterTaskAdapter : BaseQuickAdapter<EnterTaskData, BaseViewHolder>(R.layout.item_study_enter_task) {
    override fun convert(helper: BaseViewHolder, item: EnterTaskData) {
        helper.setText(R.id.tv_study_class_group_title, item.name)
        helper.setText(R.id.tv_study_class_group_state, item.state)
        val titleData = helper.getView<MediumBoldTextView>(R.id.tv_study_class_group_title)
        val icon = BaseApplication.appContext.resources.getDrawable(item.iconRes)
        // setCompoundDrawables needs explicit bounds, so the icon is sized to its minimum width
        // and height.
        icon.setBounds(0, 0, icon.minimumWidth, icon.minimumHeight)
        titleData.setCompoundDrawables(icon, null, null, null)
        // With three items, only position 2 hides its divider; every earlier row keeps it.
        if (helper.position == data.size - 1) {
            helper.setGone(R.id.view_study_class_group_line, false)
        } else {
            helper.setGone(R.id.view_study_class_group_line, true)
        }
    }
}
