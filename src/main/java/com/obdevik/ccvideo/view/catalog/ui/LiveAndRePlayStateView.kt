/*
 * Shows a catalog item's live or replay status as a styled badge followed by two optional detail
 * rows, each with a divider, inside an inflated layout. Both constructors inflate the layout into
 * this view and keep the result in mView. setProgressAndIsLocal first restores all four row views
 * through hindLayout(true) and hides the join label, then picks texts and hides rows by status
 * code, and finally styles the badge in a second branch on the same code. Because each call starts
 * from that reset, the view can be rebound to a new status without leftovers from an earlier call.
 */
package com.obdevik.ccvideo.view.catalog.ui

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.obdevik.ccvideo.R
import com.obdevik.common.bean.arkcatalog.CourseResourceType

class LiveAndRePlayStateView : LinearLayout {

    /**
     * Set in both constructors before inflation, because initIntroView reads it and an unset
     * lateinit property would throw.
     */
    lateinit var mContext: Context
    /**
     * inflate with attachToRoot true returns the root, so this holds the view itself and every
     * findViewById below searches its inflated children; it is non-null after construction.
     */
    var mView: View? = null

    constructor(context: Context) : super(context) {
        mContext = context;
        initIntroView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context;
        initIntroView()
    }

    fun initIntroView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.view_live_and_replay_state, this, true)
    }

    /**
     * @param type                  直播及回放状态
     * @param startTime             开始时间
     * @param learnProgress         进度
     * @param isLocal               是否已缓存
     */
    fun setProgressAndIsLocal(type: Int, startTime: String = "", learnProgress: String = "", isLocal: Boolean = false) {
        // Restores both detail rows and their dividers, since an earlier call may have hidden
        // them; the branches below only hide what their status does not use.
        hindLayout(true)
        // The join label is shown only in the living branch, so it is hidden here first on every
        // call.
        mView!!.findViewById<TextView>(R.id.tv_view_live_and_replay_state_join).visibility = View.GONE
        // Not started: the badge reads live, the time row shows startTime and the progress row
        // shows a fixed not-started label.
        if (type == CourseResourceType.REPLAY_STATUS_NOT_STARTED) {//暂未上课
            mView!!.findViewById<TextView>(R.id.tv_view_live_and_replay_state_type).text = "直播"

            mView!!.findViewById<TextView>(R.id.tv_view_live_and_replay_state_time_or_islocl).text = startTime

            mView!!.findViewById<TextView>(R.id.tv_view_live_and_replay_state_progress).text = "未开始"

        } else if (type == CourseResourceType.REPLAY_STATUS_LIVING) {//直播中

            mView!!.findViewById<TextView>(R.id.tv_view_live_and_replay_state_type).text = "直播"

            mView!!.findViewById<TextView>(R.id.tv_view_live_and_replay_state_time_or_islocl).text = startTime

            // Living: the progress row and its divider go, startTime stays in the time row, and
            // the join label takes the progress slot.
            mView!!.findViewById<View>(R.id.tv_view_live_and_replay_state_line2).visibility = View.GONE
            mView!!.findViewById<TextView>(R.id.tv_view_live_and_replay_state_progress).visibility = View.GONE

            mView!!.findViewById<TextView>(R.id.tv_view_live_and_replay_state_join).visibility = View.VISIBLE


        } else if (type == CourseResourceType.REPLAY_STATUS_END_NO_PLAYBACK) {//直播结束,暂无回放
            mView!!.findViewById<TextView>(R.id.tv_view_live_and_replay_state_type).text = "暂无回放"
            // Both no-playback states keep only the badge text and hide every detail row, so
            // startTime, learnProgress and isLocal are ignored.
            hindLayout(false)

        } else if (type == CourseResourceType.REPLAY_STATUS_END_PLAYBACK_ING) {//直播结束,回放生成中
            mView!!.findViewById<TextView>(R.id.tv_view_live_and_replay_state_type).text = "回放生成中"
            hindLayout(false)

        } else if (type == CourseResourceType.REPLAY_STATUS_END_PLAYBACK_FINISH) {//回放已生成
            mView!!.findViewById<TextView>(R.id.tv_view_live_and_replay_state_type).text = "回放"
            // Playback ready: the progress row appears only for non-empty learnProgress, which is
            // parsed as HTML.
            if (TextUtils.isEmpty(learnProgress)) {
                mView!!.findViewById<View>(R.id.tv_view_live_and_replay_state_line2).visibility = View.GONE
                mView!!.findViewById<TextView>(R.id.tv_view_live_and_replay_state_progress).visibility = View.GONE
            } else {
                mView!!.findViewById<View>(R.id.tv_view_live_and_replay_state_line2).visibility = View.VISIBLE
                mView!!.findViewById<TextView>(R.id.tv_view_live_and_replay_state_progress).visibility = View.VISIBLE
                mView!!.findViewById<TextView>(R.id.tv_view_live_and_replay_state_progress).text = Html.fromHtml(learnProgress)

            }
            // The time row is reused as a cached marker here, so startTime is never shown for this
            // status. Example: learnProgress "" and isLocal true hide line2 and the progress row
            // but show line1 and the fixed cached label.
            if (!isLocal) {
                mView!!.findViewById<View>(R.id.tv_view_live_and_replay_state_line1).visibility = View.GONE
                mView!!.findViewById<TextView>(R.id.tv_view_live_and_replay_state_time_or_islocl).visibility = View.GONE
            } else {
                mView!!.findViewById<View>(R.id.tv_view_live_and_replay_state_line1).visibility = View.VISIBLE
                mView!!.findViewById<TextView>(R.id.tv_view_live_and_replay_state_time_or_islocl).visibility = View.VISIBLE
                mView!!.findViewById<TextView>(R.id.tv_view_live_and_replay_state_time_or_islocl).text = "已缓存"

            }
        }

        // Grey 14sp text on the plain background marks the two unavailable states, and
        // primary-colour 12sp text marks the others. A code matching no branch changes no text or
        // style, so the badge keeps whatever an earlier call set.
        if (type == CourseResourceType.REPLAY_STATUS_END_NO_PLAYBACK || type == CourseResourceType.REPLAY_STATUS_END_PLAYBACK_ING) {
            mView!!.findViewById<TextView>(R.id.tv_view_live_and_replay_state_type).setTextColor(context!!.resources.getColor(R.color.color_FFA5A5A5))
            mView!!.findViewById<TextView>(R.id.tv_view_live_and_replay_state_type).setTextSize(14F)
            mView!!.findViewById<TextView>(R.id.tv_view_live_and_replay_state_type).setBackgroundResource(R.drawable.shap_cataloge_live_tip_no)

        } else if (type == CourseResourceType.REPLAY_STATUS_NOT_STARTED || type == CourseResourceType.REPLAY_STATUS_LIVING
                || type == CourseResourceType.REPLAY_STATUS_END_PLAYBACK_FINISH) {
            mView!!.findViewById<TextView>(R.id.tv_view_live_and_replay_state_type).setTextColor(context!!.resources.getColor(R.color.new_primary_color))
            mView!!.findViewById<TextView>(R.id.tv_view_live_and_replay_state_type).setBackgroundResource(R.drawable.shap_cataloge_live_tip)
            mView!!.findViewById<TextView>(R.id.tv_view_live_and_replay_state_type).setTextSize(12F)
        }
    }

    /**
     * @param isShow               是否显示其他信息
     */
    fun hindLayout(isShow: Boolean) {
        if (isShow) {
            mView!!.findViewById<View>(R.id.tv_view_live_and_replay_state_line2).visibility = View.VISIBLE
            mView!!.findViewById<TextView>(R.id.tv_view_live_and_replay_state_progress).visibility = View.VISIBLE
            mView!!.findViewById<View>(R.id.tv_view_live_and_replay_state_line1).visibility = View.VISIBLE
            mView!!.findViewById<TextView>(R.id.tv_view_live_and_replay_state_time_or_islocl).visibility = View.VISIBLE
        } else {
            mView!!.findViewById<View>(R.id.tv_view_live_and_replay_state_line2).visibility = View.GONE
            mView!!.findViewById<TextView>(R.id.tv_view_live_and_replay_state_progress).visibility = View.GONE
            mView!!.findViewById<View>(R.id.tv_view_live_and_replay_state_line1).visibility = View.GONE
            mView!!.findViewById<TextView>(R.id.tv_view_live_and_replay_state_time_or_islocl).visibility = View.GONE
        }
    }
}
