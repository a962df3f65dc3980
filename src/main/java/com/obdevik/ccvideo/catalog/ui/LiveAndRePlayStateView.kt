/*
 * Renders a live or replay lesson's state row: a type badge, a time or cached label, a progress
 * text, two separators and a join button. setProgressAndIsLocal first makes everything visible
 * through hindLayout(true) and hides join, then each replay status hides or fills parts of the
 * row. A second pass styles the badge. Views are looked up once in initIntroView, and both
 * constructors call it, so the fields are set before any setter runs.
 */
package com.obdevik.ccvideo.catalog.ui

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.obdevik.ccvideo.R
import com.obdevik.common.bean.arkcatalog.enums.ReplayStatusEnum

/**
 * 直播回放状态布局
 */
class LiveAndRePlayStateView : LinearLayout {
    /**
     * View references filled by initIntroView and nullable, so every later access uses safe calls.
     */
    var mTvViewLiveAndReplayStateJoin: TextView? = null
    var mTvViewLiveAndReplayStateType: TextView? = null
    var mTvViewLiveAndReplayStateTimeOrIslocl: TextView? = null
    var mTvViewLiveAndReplayStateProgress: TextView? = null
    var mTvViewLiveAndReplayStateLine1: View? = null
    var mTvViewLiveAndReplayStateLine2: View? = null
    var mView: View? = null
    var mContext: Context

    constructor(context: Context) : super(context) {
        mContext = context
        initIntroView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        initIntroView()
    }

    fun initIntroView() {
        // With this as the root and attachToRoot true, inflate returns this layout, so the
        // findViewById calls below search this view's own children.
        val view: View = LayoutInflater.from(mContext).inflate(R.layout.view_live_and_replay_state, this, true)
        mTvViewLiveAndReplayStateJoin = view.findViewById(R.id.tv_view_live_and_replay_state_join)
        mTvViewLiveAndReplayStateType = view.findViewById(R.id.tv_view_live_and_replay_state_type)
        mTvViewLiveAndReplayStateTimeOrIslocl =
            view.findViewById(R.id.tv_view_live_and_replay_state_time_or_islocl)
        mTvViewLiveAndReplayStateProgress = view.findViewById(R.id.tv_view_live_and_replay_state_progress)
        mTvViewLiveAndReplayStateLine1 = view.findViewById(R.id.tv_view_live_and_replay_state_line1)
        mTvViewLiveAndReplayStateLine2 = view.findViewById(R.id.tv_view_live_and_replay_state_line2)
        mView = view
    }

    /**
     * 设置进度  是否本地
     */
    fun setProgressAndIsLocal(
        type: Int, startTime: String = "",
        learnProgress: String = "",
        isLocal: Boolean = false
    ) {
        // Resets separators, time and progress to visible so hidden states from an earlier call do
        // not carry over, because the branches below only hide.
        hindLayout(true)
        // Join stays hidden in every branch but LIVING.
        mTvViewLiveAndReplayStateJoin?.visibility = View.GONE
        if (type == ReplayStatusEnum.NOT_STARTED.code) {
            mTvViewLiveAndReplayStateType?.text = "直播"
            mTvViewLiveAndReplayStateTimeOrIslocl?.text = startTime
            mTvViewLiveAndReplayStateProgress?.text = "未开始"
        } else if (type == ReplayStatusEnum.LIVING.code) {
            mTvViewLiveAndReplayStateType?.text = "直播"
            mTvViewLiveAndReplayStateTimeOrIslocl?.text = startTime
            mTvViewLiveAndReplayStateLine2?.visibility = View.GONE
            mTvViewLiveAndReplayStateProgress?.visibility = View.GONE
            mTvViewLiveAndReplayStateJoin?.visibility = View.VISIBLE
        } else if (type == ReplayStatusEnum.END_NO_PLAYBACK.code) {
            mTvViewLiveAndReplayStateType?.text = "暂无回放"
            hindLayout(false)
        } else if (type == ReplayStatusEnum.END_PLAYBACK_ING.code) {
            mTvViewLiveAndReplayStateType?.text = "回放生成中"
            hindLayout(false)
        } else if (type == ReplayStatusEnum.END_PLAYBACK_FINISH.code) {
            mTvViewLiveAndReplayStateType?.text = "回放"
            if (TextUtils.isEmpty(learnProgress)) {
                mTvViewLiveAndReplayStateLine2?.visibility = View.GONE
                mTvViewLiveAndReplayStateProgress?.visibility = View.GONE
            } else {
                mTvViewLiveAndReplayStateLine2?.visibility = View.VISIBLE
                mTvViewLiveAndReplayStateProgress?.visibility = View.VISIBLE
                mTvViewLiveAndReplayStateProgress?.text = Html.fromHtml(learnProgress)
            }
            if (!isLocal) {
                mTvViewLiveAndReplayStateLine1?.visibility = View.GONE
                mTvViewLiveAndReplayStateTimeOrIslocl?.visibility = View.GONE
            } else {
                mTvViewLiveAndReplayStateLine1?.visibility = View.VISIBLE
                mTvViewLiveAndReplayStateTimeOrIslocl?.visibility = View.VISIBLE
                mTvViewLiveAndReplayStateTimeOrIslocl?.text = "已缓存"
            }
        }
        // Badge style is set in a second pass: grey text at 14sp on the "no" background for the
        // two unavailable replay states, and the primary color at 12sp for the other three. An
        // unmatched type changes neither the texts nor the style, but the reset visibilities above
        // still apply.
        if (type == ReplayStatusEnum.END_NO_PLAYBACK.code
            || type == ReplayStatusEnum.END_PLAYBACK_ING.code
        ) {
            mTvViewLiveAndReplayStateType?.setTextColor(context.resources.getColor(R.color.public_text9))
            mTvViewLiveAndReplayStateType?.textSize = 14f
            mTvViewLiveAndReplayStateType?.setBackgroundResource(R.drawable.shap_cataloge_live_tip_no)
        } else if (type == ReplayStatusEnum.NOT_STARTED.code || type == ReplayStatusEnum.LIVING.code
            || type == ReplayStatusEnum.END_PLAYBACK_FINISH.code
        ) {
            mTvViewLiveAndReplayStateType?.setTextColor(context.resources.getColor(R.color.new_primary_color))
            mTvViewLiveAndReplayStateType?.setBackgroundResource(R.drawable.shap_cataloge_live_tip)
            mTvViewLiveAndReplayStateType?.textSize = 12f
        }
    }

    /**
     * 显示或隐藏分隔线、时间与进度
     */
    fun hindLayout(isShow: Boolean) {
        if (isShow) {
            mTvViewLiveAndReplayStateLine2?.visibility = View.VISIBLE
            mTvViewLiveAndReplayStateProgress?.visibility = View.VISIBLE
            mTvViewLiveAndReplayStateLine1?.visibility = View.VISIBLE
            mTvViewLiveAndReplayStateTimeOrIslocl?.visibility = View.VISIBLE
        } else {
            mTvViewLiveAndReplayStateLine2?.visibility = View.GONE
            mTvViewLiveAndReplayStateProgress?.visibility = View.GONE
            mTvViewLiveAndReplayStateLine1?.visibility = View.GONE
            mTvViewLiveAndReplayStateTimeOrIslocl?.visibility = View.GONE
        }
    }
}
