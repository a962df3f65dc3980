/*
 * Binds each HandselBean.Teacher to a small card showing the teacher's name and a circular avatar.
 * The avatar is loaded from its URL through ImageLoadUtil, with default_headicon as the
 * placeholder resource.
 */
package com.talrivel.qh.adapter.purchase_process

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.common.utils.glide.ImageLoadUtil
import com.talrivel.qh.R
import com.talrivel.qh.bean.HandselBean

import de.hdodenhof.circleimageview.CircleImageView

class TeacherAvatorAdapter: BaseQuickAdapter<HandselBean.Teacher, BaseViewHolder>(R.layout.item_teacher_image) {

    override fun convert(helper: BaseViewHolder?, item: HandselBean.Teacher?) {

        helper?.itemView?.findViewById<TextView>(R.id.tv_teacher_name)?.text = item?.name

        // The target view is null when the holder is null. The placeholder resource is passed
        // along with the URL.
        ImageLoadUtil.getInstance().load(helper?.let { helper.itemView?.findViewById<CircleImageView>(R.id.iv_teacher_avatar) },item?.headImgUrl,R.mipmap.default_headicon)
    }
}
