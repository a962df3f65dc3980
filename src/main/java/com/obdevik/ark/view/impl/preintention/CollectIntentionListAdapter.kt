/*
 * Draws one record per grid cell: its exam name as text, with a solid primary background and white
 * text when selected and an unselected background with dark text otherwise.
 */
package com.obdevik.ark.view.impl.preintention

import android.app.Activity
import android.support.v4.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.ark.R
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.bean.preintention.ChooseRecords

class CollectIntentionListAdapter(var mActivity: Activity) :
    BaseQuickAdapter<ChooseRecords, BaseViewHolder>(R.layout.item_collect_intention_type) {

    /**
     * A null helper makes every call a no-op, while a null item throws at the !!.
     */
    override fun convert(helper: BaseViewHolder?, item: ChooseRecords?) {
        helper?.setText(
            R.id.tv_collect_intention_type_name,
            item!!.examName
        )

        // Both branches set the background and the text color, so a recycled cell never keeps the
        // styling of its previous record.
        if (item!!.isSelect) {
            helper?.setBackgroundRes(
                R.id.tv_collect_intention_type_name,
                R.drawable.shape_solid_primary_corner_8
            )
            // Colors are resolved through the application context rather than mActivity.
            helper?.setTextColor(
                R.id.tv_collect_intention_type_name,
                ContextCompat.getColor(BaseApplication.getAppContext(), R.color.white)
            )

        } else {
            helper?.setBackgroundRes(
                R.id.tv_collect_intention_type_name,
                R.drawable.shape_solid_primary_corner_8_unselect
            )
            helper?.setTextColor(
                R.id.tv_collect_intention_type_name,
                ContextCompat.getColor(BaseApplication.getAppContext(), R.color.color_FF333333)
            )
        }

    }
}
