/*
 * Shows, for landscape playback, a panel that holds either the live room's coupon list or its
 * recommended-course list in a NoScrollViewPager, with a title and a close control. Both list
 * components are built once in initView. setInitPosition records which of the two to show and
 * empties both. setLiveCouponHorizontalComponentInfo then fills both with data but pages only the
 * one matching that type, so it must be called after setInitPosition. A tap on the close view is
 * passed only to the registered IOnCouponCourseClose.
 */
package com.obdevik.living.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obdevik.ccvideo.R
import com.obdevik.common.bean.reommend.LiveDetail
import com.obdevik.living.adapter.LivePagerAdapter
import com.obdevik.living.interf.LiveEnterPipListener
import com.ixnotix.commonui.MediumBoldTextView
import com.ixnotix.commonui.viewpager.NoScrollViewPager

/**
 * 视频播放界面，横屏显示 直播间优惠券组件
 */
class LiveCouponHorizontalComponent : LinearLayout {
    private lateinit var mContext: Context

    private var mView: View? = null

    private var mTvHorizontalScreenTitle: MediumBoldTextView? = null

    private var mViewCouponCourseClose: View? = null

    private var mVpHorizontalScreenRecommend: NoScrollViewPager? = null

    private var mLivePagerAdapter: LivePagerAdapter? = null

    private var mLiveRecommendComponent: LiveRecommendComponent? = null

    private var mCouponComponent: CouponComponent? = null

    /**
     * Page list given to LivePagerAdapter; each info call clears it and adds at most one
     * component.
     */
    private val mMyBottomSheetDialogFragmentViewList: MutableList<View> = mutableListOf()

    /**
     * Decides which component becomes the page; it changes only in setInitPosition.
     */
    private var mType = LIVE_RECOMMEND_COUPON

    var mLiveEnterPipListener: LiveEnterPipListener? = null

    private var mIOnCouponCourseClose: IOnCouponCourseClose? = null

    companion object {
        /**
         * Type codes read by setInitPosition and the info call; any other value leaves the title
         * unchanged and the pager with no pages.
         */
        val LIVE_RECOMMEND_COUPON = 0
        val LIVE_RECOMMEND_COURSE = 1
    }

    constructor(context: Context) : super(context) {
        mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        initView()
    }

    /**
     * The layout is inflated with attachToRoot true, so it becomes a child of this LinearLayout;
     * the two list components are created here but enter the pager only in
     * setLiveCouponHorizontalComponentInfo.
     */
    private fun initView() {
        mView =
            LayoutInflater.from(mContext).inflate(R.layout.dialog_live_coupon_course, this, true)
        mLiveRecommendComponent = LiveRecommendComponent(mContext)
        mCouponComponent = CouponComponent(mContext)
        mView?.run {
            mViewCouponCourseClose = findViewById(R.id.view_coupon_course_close)
            mVpHorizontalScreenRecommend =
                findViewById(R.id.vp_horizontal_screen_recommend_course)
            mTvHorizontalScreenTitle = findViewById(R.id.tv_horizontal_screen_recommend_title)
            // With no close listener set, the tap does nothing.
            mViewCouponCourseClose?.setOnClickListener {
                mIOnCouponCourseClose?.onCouponCourseClose()
            }
        }
    }

    /**
     * 设置enterPip()?的回调，外部进入画中画,需要
     */
    fun setLiveEnterPipListener(liveEnterPipListener: LiveEnterPipListener?) {
        mLiveEnterPipListener = liveEnterPipListener

        // Passed on at once, because the recommend component already exists from initView.
        mLiveRecommendComponent?.setLiveEnterPipListener(liveEnterPipListener)
    }

    /**
     * Returns the pager and both components to their first position and clears their lists, so old
     * data is not shown before new data arrives.
     */
    fun setInitPosition(type: Int = LIVE_RECOMMEND_COUPON) {
        mType = type
        mVpHorizontalScreenRecommend?.currentItem = 0
        mCouponComponent?.setPositionFirst()
        mLiveRecommendComponent?.setPositionFirst()
        mCouponComponent?.setCouponListData(mutableListOf())
        mLiveRecommendComponent?.setProductListData(mutableListOf())

        when (type) {
            LIVE_RECOMMEND_COUPON -> {
                mTvHorizontalScreenTitle?.text = "优惠券"
            }
            LIVE_RECOMMEND_COURSE -> {
                mTvHorizontalScreenTitle?.text = "精选课程"
            }
        }
    }

    /**
     * Both components receive data whatever the type. For example, with mType 1 the coupons are
     * still loaded into mCouponComponent, but the page list holds only mLiveRecommendComponent.
     */
    fun setLiveCouponHorizontalComponentInfo(
        result: List<MultiItemEntity>,
        roomId: String = "",
        liveDetail: LiveDetail?,
        liveRecommendId: String
    ) {
        // Both constructors run initView, so the two components are set before any call here.
        mLiveRecommendComponent!!.setProductListData(
            result,
            LiveRecommendComponent.LIVE_RECOMMEND_TYPE,
            roomId
        )
        // A null coupon list leaves the coupon component as it was, which is empty after
        // setInitPosition.
        if (liveDetail?.couponVOList != null) {
            mCouponComponent!!.setCouponListData(liveDetail.couponVOList, roomId)
        }
        mMyBottomSheetDialogFragmentViewList.clear()
        if (mType == LIVE_RECOMMEND_COUPON) {
            mMyBottomSheetDialogFragmentViewList.add(mCouponComponent!!)
        } else if (mType == LIVE_RECOMMEND_COURSE) {
            mMyBottomSheetDialogFragmentViewList.add(mLiveRecommendComponent!!)
        }
        // A new adapter is made on every call instead of reusing the old one, so the pager always
        // matches the fresh page list.
        mLivePagerAdapter = LivePagerAdapter(mMyBottomSheetDialogFragmentViewList)
        mVpHorizontalScreenRecommend?.adapter = mLivePagerAdapter
    }

    fun setIOnCouponCourseClose(iOnCouponCourseClose: IOnCouponCourseClose) {
        mIOnCouponCourseClose = iOnCouponCourseClose
    }

    /**
     * 优惠券，课程 关闭回调
     */
    interface IOnCouponCourseClose {
        fun onCouponCourseClose()
    }
}
