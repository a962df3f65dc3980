/*
 * A BaseQuickAdapter that binds each StudyCenterDetailTeacher into the item_teacher_ark layout,
 * setting the teacher's name and round avatar.
 */
package com.obdevik.common.productdetail

import android.text.TextUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.common.bean.study.StudyCenterDetailTeacher
import com.obdevik.iqh_common_module.R
import com.qh.tool.glide.loadImage

import de.hdodenhof.circleimageview.CircleImageView

/**
 * 学习中心详情界面的老师列表适配器
 */
class StudyCenterDetailTeacherListAdapter : BaseQuickAdapter<StudyCenterDetailTeacher, BaseViewHolder>(R.layout.item_teacher_ark) {

    override fun convert(helper: BaseViewHolder?, item: StudyCenterDetailTeacher?) {
        // Null items are skipped, so their rows keep whatever the recycled holder last showed.
        if (item == null) {
            return
        }
        helper?.setText(R.id.tv_item_teacher_name, item.name)
        val teacherAvatar = helper!!.getView<CircleImageView>(R.id.iv_item_teacher_avatar)

        // Whether the head URL is empty or not, the default teacher image is passed as the
        // placeholder, and an empty string is loaded when there is no URL.
        if (TextUtils.isEmpty(item.teacherHead)) {
            teacherAvatar?.loadImage(mContext, "", R.mipmap.ic_teacher_default)
        } else {
            teacherAvatar?.loadImage(mContext, item.teacherHead, R.mipmap.ic_teacher_default)
        }

    }
}
