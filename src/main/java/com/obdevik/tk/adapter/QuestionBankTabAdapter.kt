/*
 * Binds quick-link tabs, each showing an icon loaded from iconUrl, a title and a member tag. Every
 * row's container gets a fixed 65dp height and is resized so that four tabs fit across the screen.
 */
package com.obdevik.tk.adapter

import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.common.utils.DensityUtils
import com.obdevik.common.utils.ScreenUtil
import com.obdevik.tk.R
import com.obdevik.tk.model.QuickLink
import com.qh.tool.glide.loadImage

class QuestionBankTabAdapter : BaseQuickAdapter<QuickLink, BaseViewHolder>(R.layout.item_ark_tk_question_bank_tab) {
    override fun convert(helper: BaseViewHolder?, item: QuickLink?) {
        val cl_ark_tk_question_bank = helper?.getView<ConstraintLayout>(R.id.cl_ark_tk_question_bank)
        helper?.getView<ImageView>(R.id.img_ark_question_bank_tab_url)?.loadImage(mContext, item?.iconUrl, R.mipmap.iqh_placeholder_440x175)
        helper?.setText(R.id.tv_ark_question_bank_tab_name, item?.title)
        val params:ViewGroup.LayoutParams? = cl_ark_tk_question_bank?.layoutParams

        // four tabs share the screen width minus 110dp of margins
        val width = (ScreenUtil.getInstance(mContext).screenWidth.toDouble() - DensityUtils.dp2px(mContext, 110f)) / 4
        params?.height = DensityUtils.dp2px(mContext, 65F)
        params?.width = width.toInt()
        cl_ark_tk_question_bank?.layoutParams = params
        // item!! throws if the adapter is handed a null item; the member tag is visible only when
        // memberLevel is non-empty.
        if (TextUtils.isEmpty(item!!.memberLevel)){
            helper?.setGone(R.id.img_ark_question_bank_tab_member_tag,false)
        }else{
            helper?.setGone(R.id.img_ark_question_bank_tab_member_tag,true)
        }

    }
}
