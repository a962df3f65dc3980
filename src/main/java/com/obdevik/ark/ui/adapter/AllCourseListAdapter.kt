/*
 * Binds each CourseInfo into a course row: name, progress bar, a whole-number percent label and
 * one button. The button's text, touchability, click callback and background depend on the
 * last-learned chapter and on status. Clicks reach the host only through
 * onInnerButtonClickListener.
 */
package com.obdevik.ark.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.ark.R
import com.obdevik.ark.ui.TouchableTextView
import com.obdevik.common.bean.study.CourseInfo
import com.ixnotix.commonui.utils.SingleColorProgressView

class AllCourseListAdapter : BaseQuickAdapter<CourseInfo, BaseViewHolder>(R.layout.item_my_all_course_ark) {
    override fun convert(helper: BaseViewHolder?, item: CourseInfo?) {
        // Binding runs only when both item and holder are non-null, which is what lets helper!!
        // below go through.
        item?.takeIf { helper != null }?.let {
            helper!!.setText(R.id.tv_all_course_name, it.productName)
            (helper.getView(R.id.pb_study_process) as SingleColorProgressView).setProgress(it.learnProgress)
            // Progress is a fraction: 0.456 times 100 is 45.6, toInt truncates it to 45, and the
            // label shows 45%.
            helper.setText(R.id.tv_study_process_tee, "${(it.learnProgress * 100).toInt()}%")

            val tvStartLive = helper.getView<View>(R.id.btn_all_course_start) as TouchableTextView

            // A null or empty chapter name means study has not begun. The listener and
            // touchability are reset in both branches because a recycled row keeps the previous
            // item's state.
            if (it.lastLearningChapterName.isNullOrEmpty()) {

                tvStartLive.setText("开始学习")
                tvStartLive.isTouchable = false
                tvStartLive.onInnerTextViewClickListener = null
                helper.setText(R.id.tv_all_course_bottom_text, "暂未开始学习")

            } else {
                helper.setText(R.id.tv_all_course_bottom_text, "上次学到：${it.lastLearningChapterName}")

                tvStartLive.setText("继续学习")
                tvStartLive.isTouchable = true

                tvStartLive.onInnerTextViewClickListener = object : TouchableTextView.OnInnerTextViewClickListener {
                    override fun onInnerTextViewClick() {
                        // Passes the chapter name as title, the course id, the chapter id as node
                        // id, the product id and name, and true.
                        onInnerButtonClickListener?.onInnerButtonClick(it.lastLearningChapterName ,it.id, it.lastLearningChapterId, it.productId, it.productName, true)
                    }
                }

            }

            // Status 4 is checked after the chapter branch, so it overrides that branch's text,
            // touchability and listener.
            if (it.status == 4) {
                tvStartLive.setText("售后中")
                tvStartLive.isTouchable = false
                tvStartLive.onInnerTextViewClickListener = null

                tvStartLive.setBackgroundResource(R.drawable.shape_recommend_course_join_live_off)
            } else {
                tvStartLive.setBackgroundResource(R.drawable.shape_recommend_course_join_live)
            }
        }
    }

    //回调接口
    var onInnerButtonClickListener: OnInnerButtonClickListener? = null

    interface OnInnerButtonClickListener {
        fun onInnerButtonClick(videoTitle:String, courseId: Int, nodeId: Int,produceId :Int,produceName:String, isContinueStudy: Boolean)
    }

    companion object {
        const val ITEM_TYPE_TOP: Int = 1001
    }

    override fun getItemViewType(position: Int): Int {
        // Rows with a non-empty isTopTime report ITEM_TYPE_TOP; all other rows keep the library's
        // default type.
        if (!data[position].isTopTime.isNullOrEmpty()) {
            return ITEM_TYPE_TOP
        }
        return super.getItemViewType(position)
    }
}
