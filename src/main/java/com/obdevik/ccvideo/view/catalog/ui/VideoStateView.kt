/*
 * Shows a video item's study progress and a cached marker in an inflated layout, with a divider
 * between them only when both appear. The constructors inflate the layout into this view and keep
 * it in mView. setProgressAndIsLocal sets every visibility on each call, so it can be called again
 * with new values.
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

class VideoStateView : LinearLayout {
    lateinit var mContext: Context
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
        mView = LayoutInflater.from(mContext).inflate(R.layout.view_video_state, this, true)
    }




    fun setProgressAndIsLocal(learnProgress: String, isLocal: Boolean) {
        // The divider needs both parts. Example: learnProgress "" with isLocal true hides the
        // divider and progress but shows the root and the cached marker.
        if (!TextUtils.isEmpty(learnProgress) && isLocal) {
            mView!!.findViewById<View>(R.id.tv_view_video_state_line).visibility = View.VISIBLE
        } else {
            mView!!.findViewById<View>(R.id.tv_view_video_state_line).visibility = View.GONE
        }
        if (TextUtils.isEmpty(learnProgress) && !isLocal) {
            // The whole row is hidden only when neither progress nor the cached marker would show.
            mView!!.findViewById<LinearLayout>(R.id.tv_view_video_state_root).visibility = View.GONE
        } else {
            mView!!.findViewById<LinearLayout>(R.id.tv_view_video_state_root).visibility = View.VISIBLE
        }

        if (TextUtils.isEmpty(learnProgress)) {
            mView!!.findViewById<TextView>(R.id.tv_view_video_state_study_progress).visibility = View.GONE
        } else {
            mView!!.findViewById<TextView>(R.id.tv_view_video_state_study_progress).visibility = View.VISIBLE
            // Progress text is parsed as HTML, so markup in learnProgress is rendered rather than
            // shown as written.
            mView!!.findViewById<TextView>(R.id.tv_view_video_state_study_progress).text = Html.fromHtml(learnProgress)
        }
        if (isLocal) {
            mView!!.findViewById<TextView>(R.id.tv_view_video_state_local).visibility = View.VISIBLE
        } else {
            mView!!.findViewById<TextView>(R.id.tv_view_video_state_local).visibility = View.GONE
        }
    }


}
