/*
 * Shows one entry of a chapter study page, either a preview or a test. It inflates its layout into
 * itself at construction and keeps references to the name, action label, progress value, icon and
 * progress group. setProgressAndIsLocal then fills these views. The icon and action text follow
 * isPreTest, the progress group hides when the progress string is empty, and the action label
 * forwards clicks to the given listener.
 */
package com.obdevik.ccvideo.catalog.ui

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.obdevik.ccvideo.R
import com.obdevik.common.utils.ext.clickWithTrigger

/**
 * 单章学习页面预习和测试的View
 *
 */
class PreviewTestView : LinearLayout {
    var mView: View? = null
    var mTvViewPreviewTestName: TextView? = null
    var mTvViewPreviewTestGoStudy: TextView? = null
    var mTvViewPreviewTestProgressValue: TextView? = null
    var mImgViewPreviewTestIcon: ImageView? = null
    var mGroupViewPreviewTestProgress: Group? = null

    /**
     * Both constructors set this before calling initIntroView, which needs it for LayoutInflater.
     * Reading it before assignment would throw UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context

    constructor(context: Context) : super(context) {
        mContext = context
        initIntroView()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        mContext = context
        initIntroView()
    }

    /**
     * 初始化布局
     */
    fun initIntroView() {
        // With a root and attachToRoot true, inflate returns the root itself. So view is this
        // LinearLayout, and the lookups below search the newly added children.
        val view = LayoutInflater.from(mContext).inflate(R.layout.view_preview_test, this, true)
        mTvViewPreviewTestName = view.findViewById(R.id.tv_view_preview_test_name)
        mTvViewPreviewTestGoStudy = view.findViewById(R.id.tv_view_preview_test_go_study)
        mTvViewPreviewTestProgressValue =
            view.findViewById(R.id.tv_view_preview_test_progress_value)
        mImgViewPreviewTestIcon = view.findViewById(R.id.img_view_preview_test_icon)
        mGroupViewPreviewTestProgress = view.findViewById(R.id.group_view_preview_test_progress)
        mView = view
    }

    /***
     *
     * @param learnProgress 学习进度 为空时候不显示progressText
     * @param content 显示内容
     * @param isPreTest 是不是预习
     */
    fun setProgressAndIsLocal(
        learnProgress: String,
        content: String,
        isPreTest: Boolean,
        click: OnClickListener
    ) {
        // True gives the preview icon and the "去预习" label, false gives the test icon and the "去训练"
        // label. The content text goes into the name view either way.
        if (isPreTest) {
            mImgViewPreviewTestIcon?.setImageResource(R.drawable.icon_course_preview)
            mTvViewPreviewTestName?.text = content
            mTvViewPreviewTestGoStudy?.text = "去预习"
        } else {
            mImgViewPreviewTestIcon?.setImageResource(R.drawable.icon_course_test)
            mTvViewPreviewTestName?.text = content
            mTvViewPreviewTestGoStudy?.text = "去训练"

        }
        // TextUtils.isEmpty is true for both null and "". For example, "" hides the whole progress
        // group, while "50%" shows it and writes "50%" into the value view.
        if (TextUtils.isEmpty(learnProgress)) {
            mGroupViewPreviewTestProgress?.visibility = View.GONE
        } else {
            mGroupViewPreviewTestProgress?.visibility = View.VISIBLE
            mTvViewPreviewTestProgressValue?.text = learnProgress
        }
        // The supplied listener receives the action label view as its argument, not this
        // container.
        mTvViewPreviewTestGoStudy?.clickWithTrigger {
            click.onClick(mTvViewPreviewTestGoStudy!!)
        }

    }

}
