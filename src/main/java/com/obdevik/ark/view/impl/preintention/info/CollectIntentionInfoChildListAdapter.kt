/*
 * Binds each exam field as a text label whose background and text colour show whether the field is
 * selected.
 */
package com.obdevik.ark.view.impl.preintention.info

import android.support.v4.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.ark.R
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.bean.preintention.ExamFieldRespVOS

class CollectIntentionInfoChildListAdapter :
    BaseQuickAdapter<ExamFieldRespVOS, BaseViewHolder>(R.layout.item_collect_intention_info_child) {

    /**
     * Both branches set the background and the colour because rows are recycled and would
     * otherwise keep the previous item's look; a null item throws at the !!, while a null helper
     * only skips the view calls.
     */
    override fun convert(helper: BaseViewHolder?, item: ExamFieldRespVOS?) {
        helper?.setText(R.id.tv_collect_intention_info_child_name, item!!.fieldName)
        if (item!!.isSelect) {
            helper?.setBackgroundRes(
                R.id.tv_collect_intention_info_child_name,
                R.drawable.shape_solid_primary_corner_6
            )
            helper?.setTextColor(
                R.id.tv_collect_intention_info_child_name,
                ContextCompat.getColor(BaseApplication.appContext, R.color.white)
            )
        } else {
            helper?.setBackgroundRes(
                R.id.tv_collect_intention_info_child_name,
                R.drawable.shape_solid_primary_corner_6_unselect
            )
            helper?.setTextColor(
                R.id.tv_collect_intention_info_child_name,
                ContextCompat.getColor(BaseApplication.appContext, R.color.color_FF333333)
            )
        }
    }

}
