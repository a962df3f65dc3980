/*
 * Binds each ProductDetailTeacher to the item_teacher_ark row by setting the teacher's name and
 * loading the avatar into a circular image, with a default teacher drawable as the fallback.
 */
package com.obdevik.common.productdetail

import android.text.TextUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.common.bean.reommend.ProductDetailTeacher
import com.obdevik.iqh_common_module.R
import com.qh.tool.glide.loadImage

import de.hdodenhof.circleimageview.CircleImageView

class ProductDetailTeacherListAdapter :
    BaseQuickAdapter<ProductDetailTeacher, BaseViewHolder>(R.layout.item_teacher_ark) {

    override fun convert(helper: BaseViewHolder?, item: ProductDetailTeacher?) {

        // A null item binds nothing; helper!! throws if the holder is null.
        item?.apply {
            helper?.setText(R.id.tv_item_teacher_name, name)
            val imageView= helper!!.getView<CircleImageView>(R.id.iv_item_teacher_avatar)
            // An empty or null teacherHead passes an empty string instead, with the same default
            // drawable.
            if (TextUtils.isEmpty(teacherHead)) {
                imageView?.loadImage(mContext, "", R.mipmap.ic_teacher_default)
            } else {
                imageView?.loadImage(mContext, teacherHead, R.mipmap.ic_teacher_default)
            }
        }
    }
}
