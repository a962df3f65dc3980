/*
 * Binds topic-course cards whose layout depends on the type given at construction: the home type
 * fixes the card at 110dp wide, and the other types stretch it to the parent's width. Each bind
 * loads the cover and decides whether the member overlay and member tag show. It does this by
 * comparing the item's comma-separated member levels with the logged-in user's level. It then
 * resets the optional text views to a default and reveals those the type calls for.
 */
package com.quarivik.home.main.select.live.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.quarivik.home.R
import com.quarivik.home.bean.SelectTopicCourse
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.config.UserInfoHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.qh.tool.glide.loadImage

/**
 * type is a var read on every bind, so changing it affects only rows bound afterwards.
 */
class SelectTopicAdapter(var type: Int = SELECT_TOPIC_TYPE_HOME) :
    BaseQuickAdapter<SelectTopicCourse, BaseViewHolder>(
        R.layout.item_select_topic_course) {

    companion object {
        val SELECT_TOPIC_TYPE_HOME =  0  //首页话题专题
        val SELECT_TOPIC_TYPE_DETAIL =  1  //专题详情
        val SELECT_TOPIC_TYPE_LIST =  2  //视频列表页面，同课不同老师
    }


    override fun convert(helper: BaseViewHolder?, item: SelectTopicCourse?) {
        val cl_select_topic_root = helper!!.getView<ConstraintLayout>(R.id.cl_select_topic_root)
        val cl_select_topic_member = helper.getView<ConstraintLayout>(R.id.cl_select_topic_member)
        helper.getView<RoundedImageView?>(R.id.img_select_topic_head)?.loadImage(
            BaseApplication.appContext,
            item!!.cover,
            R.mipmap.iqh_placeholder_200x200
        )
        // Home gets 110dp converted to pixels; detail and list cards take MATCH_PARENT.
        val params = cl_select_topic_root?.layoutParams
        if (type == SELECT_TOPIC_TYPE_HOME) {
            params?.width = ConvertUtils.dp2px(110f)
        } else {
            params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        cl_select_topic_root?.layoutParams = params;

        // memberLevel is a comma-separated list of levels. For "1,3" and a logged-in user at level
        // 3 the overlay hides, while a logged-out user or one at level 2 still sees it. The member
        // tag shows whenever the string is non-empty, whatever the user's level.
        if (!TextUtils.isEmpty(item!!.memberLevel)) {
            cl_select_topic_member.setVisibility(View.VISIBLE)
            val level = UserInfoHolder.getUserInfo().level;
            val levels = item.memberLevel.split(",");
            if (UserInfoHolder.isUserLogin() && levels.contains(level.toString())) {
                cl_select_topic_member.setVisibility(View.GONE)
            }
            // In this library's holder, setGone with true makes the view visible and false makes
            // it gone.
            helper.setGone(R.id.img_ic_home_member_special_video_tag, true)
        } else {
            helper.setGone(R.id.img_ic_home_member_special_video_tag, false)
            cl_select_topic_member.setVisibility(View.GONE)
        }

        helper.setText(R.id.tv_select_topic_title, item.title);
        helper.setText(R.id.tv_select_topic_sub_title, item.subtitle)
        helper.setText(R.id.tv_select_topic_teacher_name, item.teacherNames)
        // Defaults are applied before the type branch so a recycled card drops views another type
        // had revealed: teacher names, bottom group and small tab hidden, subtitle shown.
        helper.setGone(R.id.tv_select_topic_teacher_name, false)
        helper.setGone(R.id.group_bottom_topic_tab, false)
        helper.setGone(R.id.tv_select_home_topic_class_small_tab, false)
        helper.setGone(R.id.tv_select_topic_sub_title, true)
        // Detail shows the learner count and hides the subtitle. List shows the teacher names and
        // the lesson count under the subtitle. Home shows the bottom group with both counts.
        if (type == SELECT_TOPIC_TYPE_DETAIL) {
            helper.setGone(R.id.tv_select_topic_sub_title, false)
            helper.setGone(R.id.tv_select_home_topic_class_small_tab, true)
            helper.setText(R.id.tv_select_home_topic_class_small_tab, "${item.learnNum}人学习")
        } else if (type == SELECT_TOPIC_TYPE_LIST) {
            helper.setGone(R.id.tv_select_topic_teacher_name, true)
            helper.setGone(R.id.tv_select_home_topic_class_small_tab, true)
            helper.setText(R.id.tv_select_home_topic_class_small_tab, "共${item.videoNum}节")
        } else {
            helper.setGone(R.id.group_bottom_topic_tab, true)
            helper.setText(R.id.tv_select_home_topic_class_hour, "共${item.videoNum}节")
            helper.setText(R.id.tv_select_home_topic_class_person, "${item.learnNum}人学习")
        }
    }
}
