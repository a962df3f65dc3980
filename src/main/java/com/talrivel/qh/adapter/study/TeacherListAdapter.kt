/*
 * Binds each StudyRecommended.Teacher to an item_teacher row: teacherName goes into the name text
 * view, and teacherUrl is loaded into the circular avatar with default_headicon passed to the
 * image loader.
 */
package com.talrivel.qh.adapter.study

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.common.bean.study.StudyRecommended
import com.obdevik.common.utils.glide.ImageLoadUtil
import com.talrivel.qh.R
import de.hdodenhof.circleimageview.CircleImageView

class TeacherListAdapter : BaseQuickAdapter<StudyRecommended.Teacher, BaseViewHolder>(R.layout.item_teacher) {

  override fun convert(helper: BaseViewHolder?, item: StudyRecommended.Teacher?) {
    // A null item skips all binding for the row.
    if (item != null) {
      helper?.setText(R.id.tv_item_teacher_name, item.teacherName)
      val civ = helper!!.getView<CircleImageView>(R.id.iv_item_teacher_avatar)
      ImageLoadUtil.getInstance().load(civ, item.teacherUrl, R.mipmap.default_headicon)

    }
  }
}
