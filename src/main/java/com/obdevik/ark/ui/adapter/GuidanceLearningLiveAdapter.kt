/*
 * Binds CalendarCourseLiveInfo items to live-lesson rows, each showing the node name and an
 * animated start button. Taps on the button report the row's position to the onClick callback that
 * the owner passes in, and the owner decides what to open.
 */
package com.obdevik.ark.ui.adapter

import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.ark.R
import com.obdevik.common.bean.study.CalendarCourseLiveInfo
import com.obdevik.common.utils.ext.clickWithTrigger
import com.qh.tool.glide.GlideUtils

class GuidanceLearningLiveAdapter(
    var onClick: ((position: Int) -> Unit),
    ) : BaseQuickAdapter<CalendarCourseLiveInfo, BaseViewHolder>(R.layout.item_guidance_learning_live){

    /**
     * Both arguments are nullable here, and a null holder or item leaves the row unbound.
     */
    override fun convert(helper: BaseViewHolder?, item: CalendarCourseLiveInfo?) {
        if (helper != null && item != null) {
            helper.setText(R.id.tv_guidance_learning_live_name, item.nodeName)
            val btnStart = helper.getView<LinearLayout>(R.id.btn_guidance_learning_live_start)
            val imgStart = helper.getView<AppCompatImageView>(R.id.img_guidance_learning_live_start)
            btnStart.clickWithTrigger {
                // helper.position is read when the tap happens, not at bind time, so the callback
                // gets the holder's position at that moment.
                onClick.invoke(helper.position)
            }
            // The GIF is loaded again on every bind, since recycled rows reuse the same image
            // view.
            GlideUtils.loadGif(
                mContext,
                imgStart,
                R.mipmap.icon_ark_study_live
            )
        }
    }
}
