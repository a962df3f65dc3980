/*
 * Renders a course list item's status strip with two optional parts, a study progress text and a
 * local-video marker. A divider appears only when both parts are present. The layout comes from a
 * view binding that is created lazily and attached to this view. setProgressAndIsLocal sets each
 * part's visibility from whether the progress string is empty and from the isLocal flag.
 */
package com.obdevik.ccvideo.catalog.ui

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.obdevik.ccvideo.databinding.ViewVideoStateBinding

/**
 * 课程列表中使用的自定义控件 一个View显示两种状态
 *
 */
class VideoStateView : LinearLayout {

    /**
     * Inflation happens on the first access to binding, which in this class is the first
     * setProgressAndIsLocal call. Until then the view has no children.
     */
    val binding: ViewVideoStateBinding by lazy {
        ViewVideoStateBinding.inflate(LayoutInflater.from(context), this, true)
    }

    lateinit var mContext: Context

    constructor(context: Context) : super(context) {
        mContext = context
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        mContext = context
    }


    /***
     *
     * @param learnProgress 学习进度 为空时候不显示progressText
     * @param isLocal 是否是本地视频 true显示本地视频，false不显示本地视频
     */
    fun setProgressAndIsLocal(learnProgress: String, isLocal: Boolean) {
        //本地视频和视频进度都存在则显示分割线
        if (!TextUtils.isEmpty(learnProgress) && isLocal) {
            binding.tvViewVideoStateLine.visibility = View.VISIBLE
        } else {
            binding.tvViewVideoStateLine.visibility = View.GONE
        }
        //本地视频和视频进度都不存在则隐藏根布局
        if (TextUtils.isEmpty(learnProgress) && !isLocal) {
            // Worked cases: ("", false) hides the root. ("", true) shows the root and the local
            // marker but hides the progress text and divider. ("3/10", true) shows all three.
            binding.llViewVideoStateRoot.visibility = View.GONE
        } else {
            binding.llViewVideoStateRoot.visibility = View.VISIBLE
        }

        //学习进度展示逻辑
        if (TextUtils.isEmpty(learnProgress)) {
            binding.tvViewVideoStateStudyProgress.visibility = View.GONE
        } else {
            binding.tvViewVideoStateStudyProgress.visibility = View.VISIBLE
            // The progress string is parsed as HTML, so markup inside it styles the displayed
            // text.
            binding.tvViewVideoStateStudyProgress.text = Html.fromHtml(learnProgress)
        }
        //本地视频显示展示逻辑
        if (isLocal) {
            binding.tvViewVideoStateLocal.visibility = View.VISIBLE
        } else {
            binding.tvViewVideoStateLocal.visibility = View.GONE
        }

    }


}
