/*
 * Wraps a LiveRecommendComponent inside a frame for the landscape overlay and adds a close view
 * and its own empty layout. The inner component's empty page is hidden after construction and
 * after every data update. As a result, only this wrapper's empty layout reports an empty result.
 * Clicks on the close view are forwarded to IOnRecommendCourseClose.
 */
package com.obdevik.living.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obdevik.ccvideo.R

/**
 * 描述：直播间推荐内容页面横屏挂件
 */
class LiveRecommendHorizontalComponent : LinearLayout {

    lateinit var mContext: Context
    var mView: View? = null

    var mLiveRecommendComponent: LiveRecommendComponent? = null

    var mIOnRecommendCourseClose: IOnRecommendCourseClose? = null

    var mFlLiveRecommendHorizontal: FrameLayout? = null

    var mViewRecommendCourseClose: View? = null

    var mLlLiveRecommendHorizontalEmpty: LinearLayout? = null

    constructor(context: Context) : super(context) {
        mContext = context
        initIntroView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mContext = context
        initIntroView()
    }

    fun initIntroView() {
        val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_live_recommend_course, this, true)
        mView = view

        mFlLiveRecommendHorizontal = view.findViewById(R.id.fl_live_recommend_horizontal)
        mViewRecommendCourseClose = view.findViewById(R.id.view_recommend_course_close)
        mLlLiveRecommendHorizontalEmpty = view.findViewById(R.id.ll_live_recommend_horizontal_empty)


        // The inner list is created in code with the single-argument constructor and added as the
        // frame's child.
        mLiveRecommendComponent = LiveRecommendComponent(mContext)
        mFlLiveRecommendHorizontal?.addView(mLiveRecommendComponent)
        //设置点击关闭
        mViewRecommendCourseClose?.setOnClickListener {
            // If no close listener has been set, the click does nothing.
            mIOnRecommendCourseClose?.onRecommendCourseClose()
        }
        mLiveRecommendComponent!!.setEmptyGone()
    }

    fun setRecommendComponentData(
        result: List<MultiItemEntity>, type: Int = LiveRecommendComponent.LIVE_RECOMMEND_TYPE, roomId: String = ""
    ) {
        mLiveRecommendComponent!!.setProductListData(result, type, roomId)
        // Must come after setProductListData, because that call makes the inner empty page visible
        // when the result is empty.
        mLiveRecommendComponent!!.setEmptyGone()
        if (result.isEmpty()) {
            mLlLiveRecommendHorizontalEmpty?.visibility = View.VISIBLE
        } else {
            mLlLiveRecommendHorizontalEmpty?.visibility = View.GONE
        }
    }

    /**
     * Replaces any previously set close listener.
     */
    fun setIOnRecommendCourseClose(iOnRecommendCourseClose: IOnRecommendCourseClose) {
        this.mIOnRecommendCourseClose = iOnRecommendCourseClose
    }

    //推荐界面的关闭
    interface IOnRecommendCourseClose {
        fun onRecommendCourseClose()
    }
}
