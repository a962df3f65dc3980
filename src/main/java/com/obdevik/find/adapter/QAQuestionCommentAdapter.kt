/*
 * Binds one question comment to each row: avatar, user name, formatted creation time and optional
 * text. It then hides every arrow, teacher, zhuiwen and reply view that the row layout also holds.
 * Each bind resets those views itself, so a recycled row never keeps what an earlier bind showed.
 */
package com.obdevik.find.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.common.utils.changeToYMDHMSLong
import com.obdevik.common.utils.getHM
import com.obdevik.common.utils.getYMD2
import com.obdevik.find.model.QuestionCommentInfo
import com.obdevik.iqh_find_module.R
import com.qh.tool.glide.GlideUtils
import de.hdodenhof.circleimageview.CircleImageView

class QAQuestionCommentAdapter(data: MutableList<QuestionCommentInfo>?) : BaseQuickAdapter<QuestionCommentInfo, BaseViewHolder>(R.layout.item_ark_qa_comment, data) {
    override fun convert(helper: BaseViewHolder, item: QuestionCommentInfo) {
        val ivHead: CircleImageView = helper.getView(R.id.iv_head_img)
        // TextUtils.isEmpty is true for null as well as an empty string, so a null avatar is
        // replaced in the item itself before the loader receives it.
        if (TextUtils.isEmpty(item.avatar)) {
            item.avatar = ""
        }
        GlideUtils.loadImageWithPlaceholder(mContext, item.avatar, ivHead, R.mipmap.default_headicon)
        helper.setText(R.id.tv_name_student, item.userName)
        // createTime becomes a long through changeToYMDHMSLong and is formatted with a pattern
        // made by joining getYMD2() and getHM() with one space.
        helper.setText(R.id.tv_time_student, com.obdevik.common.utils.DateUtils.getDateTimeFormat("${getYMD2()} ${getHM()}", changeToYMDHMSLong(item.createTime)))

        // In BaseViewHolder, setGone with false sets View.GONE and with true sets View.VISIBLE, so
        // a row with null or empty content leaves no space for the text.
        if (TextUtils.isEmpty(item.content)) {
            helper.setGone(R.id.tv_qa_content_stu, false)
        } else {
            helper.setGone(R.id.tv_qa_content_stu, true)
            helper.setText(R.id.tv_qa_content_stu, item.content)
        }
        helper.setGone(R.id.iv_arraw, false)
        helper.setGone(R.id.layout_qa_content_teacher, false)
        helper.setGone(R.id.rl_qa_image_zhuiwen, false)
        helper.setGone(R.id.iv_qa_image_1_zhuiwen, false)
        helper.setGone(R.id.iv_qa_image_2_zhuiwen, false)
        helper.setGone(R.id.iv_qa_image_3_zhuiwen, false)
        helper.setGone(R.id.iv_qa_image_4_zhuiwen, false)
        helper.setGone(R.id.tv_qa_shengyu_count_zhuiwen, false)

        helper.setGone(R.id.rl_qa_image_reply, false)
        helper.setGone(R.id.iv_qa_image_1_reply, false)
        helper.setGone(R.id.iv_qa_image_2_reply, false)
        helper.setGone(R.id.iv_qa_image_3_reply, false)
        helper.setGone(R.id.iv_qa_image_4_reply, false)
        helper.setGone(R.id.tv_qa_shengyu_count_reply, false)
    }

    override fun getItemView(layoutResId: Int, parent: ViewGroup): View {
        val view = super.getItemView(layoutResId, parent)
        return view

    }

}
