/*
 * Hosts a LiveRecommendComponent inside a dialog layout that has a close control and its own
 * empty-state layout. initIntroView builds the inner component and forwards close taps to an
 * optional listener. setRecommendComponentData passes the data through, then hides the inner empty
 * view and uses this layout's own empty view instead.
 */
package com.obdevik.ccvideo.video.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obdevik.ccvideo.R

class LiveRecommendHorizontalComponent : LinearLayout {

    var mContext: Context
    var mView: View? = null
    var mLiveRecommendComponent: LiveRecommendComponent? = null
    /**
     * Stays null until setIOnRecommendCourseClose is called, so close taps before then do nothing.
     */
    var mIOnRecommendCourseClose: IOnRecommendCourseClose? = null


    constructor(context: Context) : super(context) {
        mContext = context
        initIntroView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        initIntroView()
    }


    fun initIntroView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_live_recommend_course, this, true)
        mLiveRecommendComponent = LiveRecommendComponent(mContext)
        mView!!.findViewById<FrameLayout>(R.id.fl_live_recommend_horizontal).addView(mLiveRecommendComponent)

        mView!!.findViewById<View>(R.id.view_recommend_course_close).setOnClickListener {
            mIOnRecommendCourseClose?.onRecommendCourseClose()
        }

        // Hides the inner empty view before any data has been set.
        mLiveRecommendComponent!!.setEmptyGone()
    }

    /**
     *  type
     *  0  直播直播间推荐
     *  1  直播直播回播推荐
     */
    fun setRecommendComponentData(result: MutableList<out MultiItemEntity>, type: Int = LiveRecommendComponent.LIVE_RECOMMEND_TYPE, roomId: String = "") {
        mLiveRecommendComponent!!.setProductListData(result, type, roomId)
        // Must come after setProductListData, which shows the inner empty view for an empty
        // result; this call hides it again so that only this layout's own empty view shows.
        mLiveRecommendComponent!!.setEmptyGone()

        // An empty result shows this layout's own empty view, and any items hide it.
        if (result.isEmpty()) {
            //  课程为空的时候 横屏的空view终值展示
            mView?.findViewById<LinearLayout>(R.id.ll_live_recommend_horizontal_empty)?.visibility =
                View.VISIBLE
        } else {
            mView?.findViewById<LinearLayout>(R.id.ll_live_recommend_horizontal_empty)?.visibility =
                View.GONE
        }
    }

    interface IOnRecommendCourseClose {
        fun onRecommendCourseClose()
    }

    fun setIOnRecommendCourseClose(iOnRecommendCourseClose: IOnRecommendCourseClose) {
        this.mIOnRecommendCourseClose = iOnRecommendCourseClose
    }


}
