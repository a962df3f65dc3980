/*
 * Shows a bottom sheet under a live video with up to two swipeable pages, recommended products and
 * coupons, chosen by two text tabs. onCreateView reads the room arguments, starts the live-detail
 * request and wires the tabs. onViewCreated then gives the ViewPager2 adapter the shared, still
 * empty mViewList. When the detail arrives, onSuccessLiveDetail appends the pages that have data
 * and starts the product request, whose result reaches onSuccessProductDetailList. A loading view
 * is shown while products load and hidden once they are delivered.
 */
package com.obdevik.living

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.NetworkUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.obdevik.api.VideoApiManager
import com.obdevik.ccvideo.R
import com.obdevik.common.basemvvm.viewmodel.CoroutineLaunchers
import com.obdevik.common.bean.reommend.LiveDetail
import com.obdevik.common.bean.reommend.ProductDetail
import com.obdevik.common.bean.reommend.RecommendListData
import com.obdevik.common.helper.RecommendListRequest
import com.obdevik.common.utils.ScreenUtil
import com.obdevik.living.adapter.LiveBottomRecommendAdapter
import com.obdevik.living.interf.LiveEnterPipListener
import com.obdevik.living.view.CouponComponent
import com.obdevik.living.view.LiveRecommendComponent
import com.obdevik.network.bean.HttpResult
import com.ixnotix.commonui.LoadingView
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class MyBottomSheetDialogFragment : BottomSheetDialogFragment() {
    private var tvLiveRecommendLiveCourse: TextView? = null
    private var tvLiveRecommendLiveCouponComponent: TextView? = null
    private var btnLiveRecommendDismiss: Button? = null
    private var vpLiveRecommend: ViewPager2? = null
    /**
     * Shared by reference with the adapter; pages are appended to it after creation, so the
     * adapter must be notified after each change.
     */
    private var mViewList: MutableList<View> = ArrayList()
    private var mLiveBottomRecommendAdapter: LiveBottomRecommendAdapter? = null
    private var mLiveId: Int? = null
    private var mLiveRoomParametersRoomId: String? = null
    private var mLiveRecommendId: String? = null
    /**
     * Last selected tab, 0 for courses and anything else for coupons; onSuccessLiveDetail
     * reapplies it when the course page is kept.
     */
    private var mPosition = 0
    private var mLoadingDialog: LoadingView? = null
    var mLiveEnterPipListener: LiveEnterPipListener? = null
    private var mLiveRecommendComponent: LiveRecommendComponent? = null
    private var mCouponComponent: CouponComponent? = null
    private var mBehavior: BottomSheetBehavior<FrameLayout>? = null
    /**
     * Without a context it falls back to the default dialog; otherwise it builds a
     * BottomSheetDialog with the common module's transparent style.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog: Dialog
        bottomSheetDialog = if (context == null) {
            super.onCreateDialog(savedInstanceState)
        } else {
            BottomSheetDialog(requireContext(), com.obdevik.iqh_common_module.R.style.TransparentBottomSheetStyle)
        }
        return bottomSheetDialog
    }

    /**
     * Requires a live id in the arguments, since it is force-unwrapped before the detail request
     * is started here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View =
            inflater.inflate(R.layout.dialog_bottom_sheet, container, false)
        tvLiveRecommendLiveCourse = view.findViewById<TextView>(R.id.tv_live_recommend_live_course)
        tvLiveRecommendLiveCouponComponent =
            view.findViewById<TextView>(R.id.tv_live_recommend_live_coupon_component)
        vpLiveRecommend =
            view.findViewById<ViewPager2>(R.id.vp_live_recommend)
        btnLiveRecommendDismiss =
            view.findViewById<Button>(R.id.btn_live_recommend_dismiss)
        val arguments = arguments
        if (arguments != null) {
            mLiveId = arguments.getInt(LIVE_ROOM_PARAMETERS_LIVE_ID)
            mLiveRoomParametersRoomId = arguments.getString(LIVE_ROOM_PARAMETERS_ROOM_ID)
            mLiveRecommendId = arguments.getString(LIVE_ROOM_PARAMETERS_RECOMMEND_ID)
        }
        getLiveDetail(mLiveId!!)
        initTabLayout()
        return view
    }

    /**
     * Tab clicks both restyle the tabs and move the pager; swiping goes the other way through the
     * page callback in initViewPager.
     */
    fun initTabLayout() {
        setSelectTabLayout(0)
        tvLiveRecommendLiveCourse?.setOnClickListener {
            setSelectTabLayout(0)
            vpLiveRecommend?.setCurrentItem(0)
        }
        tvLiveRecommendLiveCouponComponent?.setOnClickListener {
            setSelectTabLayout(1)
            vpLiveRecommend?.setCurrentItem(1)
        }
    }

    /**
     * Both branches use the same underline drawable, whose bounds must be set for
     * setCompoundDrawables to draw it; only the selected tab gets it, in bold.
     */
    fun setSelectTabLayout(position: Int) {
        mPosition = position
        val drawable1 = resources.getDrawable(R.mipmap.ic_bottom_recommend_course_select)
        drawable1.setBounds(0, 0, drawable1.minimumWidth, drawable1.minimumHeight)
        if (position == 0) {
            tvLiveRecommendLiveCourse?.setSelected(true)
            tvLiveRecommendLiveCouponComponent?.setSelected(false)
            tvLiveRecommendLiveCourse?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            tvLiveRecommendLiveCouponComponent?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            tvLiveRecommendLiveCourse?.setCompoundDrawables(null, null, null, drawable1)
            tvLiveRecommendLiveCouponComponent?.setCompoundDrawables(null, null, null, null)
        } else {
            tvLiveRecommendLiveCourse?.setSelected(false)
            tvLiveRecommendLiveCouponComponent?.setSelected(true)
            tvLiveRecommendLiveCourse?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            tvLiveRecommendLiveCouponComponent?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            tvLiveRecommendLiveCourse?.setCompoundDrawables(null, null, null, null)
            tvLiveRecommendLiveCouponComponent?.setCompoundDrawables(null, null, null, drawable1)
        }
    }

    /**
     * Sizes the sheet's container to peekHeight so the sheet fills the screen below the video
     * area.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog as BottomSheetDialog?
        if (dialog != null) {
            val bottomSheet = dialog.delegate
                .findViewById<FrameLayout>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val layoutParams = bottomSheet.layoutParams
                layoutParams.height = peekHeight
                bottomSheet.layoutParams = layoutParams
            }
        }
        if (getBehavior() != null) {
            getBehavior()?.state = BottomSheetBehavior.STATE_HIDDEN
            getBehavior()?.peekHeight = peekHeight
        }
    }

    /**
     * 屏幕高度减去 16:9 播放区域的高度
     */
    val peekHeight: Int
        get() {
            // With a 1080 x 2340 screen, 1080 * 9 / 16 is 607 after integer division, so the sheet
            // height is 2340 - 607 = 1733.
            val width: Int = ScreenUtil.getInstance(requireActivity())
                .screenWidth
            return ScreenUtil.getInstance(requireActivity())
                .screenHeight - width * 9 / 16
        }

    /**
     * Runs after onCreateView, so the pager is set up after the detail request has already
     * started.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewPager()
        btnLiveRecommendDismiss?.setOnClickListener { dismiss() }
    }

    /**
     * 创建推荐课程和优惠券组件
     */
    private fun initViewList() {
        // These components are created once here and only added to mViewList later, when the
        // detail shows they have data.
        mLiveRecommendComponent = LiveRecommendComponent(requireContext())
        mCouponComponent = CouponComponent(requireContext())
    }

    private fun initViewPager() {
        initViewList()
        // Built with mViewList itself, not a copy, so later additions reach it through
        // notifyDataSetChanged.
        val mLiveBottomRecommendAdapter = LiveBottomRecommendAdapter(
            requireActivity()
            , mViewList
        )
        this.mLiveBottomRecommendAdapter = mLiveBottomRecommendAdapter
        vpLiveRecommend?.setAdapter(mLiveBottomRecommendAdapter)
        vpLiveRecommend?.setCurrentItem(0)
        // Keeps the tab styling in step when the user swipes between pages.
        vpLiveRecommend?.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                setSelectTabLayout(position)
            }
        })
    }

    /**
     * 成功获取到直播间信息
     */
    fun onSuccessLiveDetail(liveDetail: LiveDetail) {
        // The loading view stays up until onSuccessProductDetailList hides it.
        showLoadingView()
        // With no package list only plain products are fetched; otherwise products and packages
        // are fetched together and ordered by the course list, or by an empty list when it is
        // null.
        if (TextUtils.isEmpty(liveDetail.packageList)) {
            getProductList(liveDetail.productList)
        } else {
            getProductAndPackageList(
                liveDetail.productList,
                liveDetail.packageList,
                liveDetail.courseVOList ?: arrayListOf()
            )
        }
        // Relies on initViewPager having created the components, since mLiveRecommendComponent is
        // force-unwrapped here.
        if (liveDetail.courseVOList == null || liveDetail.courseVOList.isEmpty()) {
            tvLiveRecommendLiveCourse?.setVisibility(View.GONE)
            setSelectTabLayout(1)
        } else {
            setSelectTabLayout(mPosition)
            tvLiveRecommendLiveCourse?.setVisibility(View.VISIBLE)
            // mViewList is the same list the adapter received in initViewPager; the adapter is told
            // below once the pages are appended. Course is added before coupon, making the course
            // page index 0 when it is present.
            mViewList.add(mLiveRecommendComponent!!)
        }
        if (liveDetail.couponVOList == null || liveDetail.couponVOList.isEmpty()) {
            tvLiveRecommendLiveCouponComponent?.setVisibility(View.GONE)
        } else {
            mViewList.add(mCouponComponent!!)
            tvLiveRecommendLiveCouponComponent?.setVisibility(View.VISIBLE)
            // Needs the room id argument, which is force-unwrapped.
            mCouponComponent?.setCouponListData(liveDetail.couponVOList, mLiveRoomParametersRoomId!!)
        }
        // One notification covers both pages appended above.
        mLiveBottomRecommendAdapter?.notifyDataSetChanged()
    }

    /**
     * 获取到商品数据
     */
    fun onSuccessProductDetailList(productDetailList: List<MultiItemEntity>) {
        // The listener is passed on each time so the component uses the one current at delivery;
        // the loading view is hidden only when the component exists.
        if (mLiveRecommendComponent != null) {
            mLiveRecommendComponent?.setLiveEnterPipListener(mLiveEnterPipListener)
            mLiveRecommendComponent!!.setProductListData(
                productDetailList,
                roomId = mLiveRoomParametersRoomId!!
            )
            hideLoadingView()
        }
    }

    fun getBehavior(): BottomSheetBehavior<FrameLayout>? {
        return mBehavior
    }

    fun setLiveEnterPipListener(listener: LiveEnterPipListener?) {
        this.mLiveEnterPipListener = listener
    }

    /**
     * Reuses one LoadingView and shows it only when not already showing and the device is
     * connected, so offline no spinner appears.
     */
    fun showLoadingView() {
        if (mLoadingDialog == null) mLoadingDialog =
            LoadingView(requireContext())
        if (!mLoadingDialog!!.isShowing && NetworkUtils.isConnected()) {
            mLoadingDialog!!.show()
        }
    }

    fun hideLoadingView() {
        // If cancelling throws, the reference is dropped so the next showLoadingView builds a
        // fresh LoadingView.
        try {
            if (mLoadingDialog != null) {
                if (mLoadingDialog!!.isShowing) {
                    mLoadingDialog!!.cancel()
                }
            }
        } catch (e: Exception) {
            mLoadingDialog = null
        }
    }

    /**
     * 获取直播间详情，并记录已领取的优惠券
     */
    fun getLiveDetail(liveId: Int) {
        // The first lambda is empty, so only a response with non-null data leads on to
        // onSuccessLiveDetail.
        CoroutineLaunchers.launchUIWithResult({ _, _ ->
        }, {
            VideoApiManager.api.getLiveDetail(liveId)
        }, { baseResponse: HttpResult<LiveDetail?>? ->
            val data = baseResponse?.data
            if (data != null) {
                // The shared coupon id list is cleared first, so it holds only coupons from this
                // response whose hasGetAlready is 1.
                LivingVideoViewModel.couponIdList.clear()
                if (data.couponVOList != null && data.couponVOList.isNotEmpty()) {
                    for (coupon in data.couponVOList) {
                        if (coupon.hasGetAlready == 1) {
                            LivingVideoViewModel.couponIdList.add(coupon.couponId)
                        }
                    }
                }
                this@MyBottomSheetDialogFragment.onSuccessLiveDetail(data)
            }
        })
    }


    fun getProductAndPackageList(
        productList: String?,
        packageList: String?,
        sortList: List<RecommendListData>
    ) {
        // Failure and an empty or null success both deliver an empty list, so
        // onSuccessProductDetailList runs on either path.
        RecommendListRequest.getProductAndPackageList(
            productList,
            packageList,
            sortList,
            object : RecommendListRequest.IRecommendListRequestCallBack {
                override fun failedCall(msg: String?) {
                    this@MyBottomSheetDialogFragment.onSuccessProductDetailList(ArrayList())
                }

                override fun succeed(listData: List<MultiItemEntity>) {
                    if (!listData.isNullOrEmpty()) {
                        this@MyBottomSheetDialogFragment.onSuccessProductDetailList(listData)
                    } else {
                        this@MyBottomSheetDialogFragment.onSuccessProductDetailList(ArrayList())
                    }
                }

            })
    }

    /**
     * Every path ends in onSuccessProductDetailList: an empty input, the first lambda and an empty
     * or null response all pass an empty list.
     */
    fun getProductList(productList: String?) {
        if (!TextUtils.isEmpty(productList)) {
            CoroutineLaunchers.launchUIWithResult({ _, _ ->
                this@MyBottomSheetDialogFragment.onSuccessProductDetailList(ArrayList())
            }, {
                // Kotlin's List toString makes the body, so "12,34" is sent as "[12, 34]"; the
                // parts are not trimmed.
                val split = productList?.split(",")
                val body: RequestBody = RequestBody.create(
                    "application/json; charset=utf-8".toMediaTypeOrNull(),
                    split.toString()
                )
                VideoApiManager.api.getProductList(1, body)
            }, { baseResponse: HttpResult<List<ProductDetail>?>? ->
                val data = baseResponse?.data
                if (data.isNullOrEmpty()) {
                    this@MyBottomSheetDialogFragment.onSuccessProductDetailList(ArrayList())
                } else {
                    this@MyBottomSheetDialogFragment.onSuccessProductDetailList(data)
                }
            })
        } else {
            this@MyBottomSheetDialogFragment.onSuccessProductDetailList(ArrayList())
        }
    }

    /**
     * Argument keys that callers put in the fragment's arguments and onCreateView reads back.
     */
    companion object {
        var LIVE_ROOM_PARAMETERS_LIVE_ID = "liveRoomParametersLiveId"
        var LIVE_ROOM_PARAMETERS_ROOM_ID = "liveRoomParametersRoomId"
        var LIVE_ROOM_PARAMETERS_RECOMMEND_ID = "liveRoomParametersRecommendId"
    }
}
