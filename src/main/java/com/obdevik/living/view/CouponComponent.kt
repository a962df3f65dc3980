/*
 * Shows coupons in a vertical list, lets the user claim each one, and falls back to an empty view
 * when there are none. The adapter and setCouponListData share the single mRecommendList, which
 * each call clears and refills. Each call also installs a new claim listener. A tap posts the
 * claim, and on success the coupon id is added to LivingVideoViewModel.couponIdList, the item is
 * marked as claimed and the list redraws.
 */
package com.obdevik.living.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obdevik.api.VideoApiManager
import com.obdevik.ccvideo.R
import com.obdevik.common.basemvvm.viewmodel.CoroutineLaunchers
import com.obdevik.common.bean.reommend.RecommendCoupon
import com.obdevik.common.constants.AppConstants
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.ext.jsonBody
import com.obdevik.living.LivingVideoViewModel
import com.obdevik.living.adapter.CouponComponentTypeListAdapter
import com.obdevik.living.adapter.IReceiveListener
import com.ixnotix.commonui.EmptyViewWebPage
import com.obdevik.network.bean.HttpResult
import io.reactivex.disposables.CompositeDisposable

/**
 * 直播间优惠券列表组件
 *
 */
class CouponComponent : LinearLayout {
    var mContext:Context

    /**
     * Property initializers run before this body, so mRecommendList already exists when initView
     * builds the adapter.
     */
    constructor(context: Context) : super(context){
        this.mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        this.mContext = context
        initView()
    }

    var mView: View? = null

    private fun initView() {
        // attachToRoot is true, so inflate returns this component itself and the views found below
        // are its children.
        mView =
            LayoutInflater.from(mContext).inflate(R.layout.fragment_live_couponcomponent, this, true)
        mRvCouponComponentList = mView?.findViewById(R.id.rvCouponComponentList)
        mEmptyCouponComponent = mView?.findViewById(R.id.emptyCouponComponent)
        mCouponComponentListAdapter =
            CouponComponentTypeListAdapter(mRecommendList)
        // If the layout has no RecyclerView, the adapter is still created but never attached.
        if (mRvCouponComponentList != null) {
            mRvCouponComponentList?.layoutManager =
                LinearLayoutManager(this.mContext, LinearLayoutManager.VERTICAL, false)
            mRvCouponComponentList?.adapter = mCouponComponentListAdapter
        }
    }

    var mCouponComponentListAdapter: CouponComponentTypeListAdapter? = null

    var mRecommendList: MutableList<RecommendCoupon> = java.util.ArrayList<RecommendCoupon>()
    val compositeDisposable = CompositeDisposable()
    var mRvCouponComponentList: RecyclerView? = null

    var mEmptyCouponComponent: EmptyViewWebPage? = null

    private var mRoomId: String? = null

    fun setPositionFirst() {
        if (mRvCouponComponentList != null) {
            mRvCouponComponentList?.scrollToPosition(0)
        }
    }

    /**
     * The adapter is read through !!, which holds because every constructor runs initView.
     */
    fun setCouponListData(result: List<RecommendCoupon>,roomId:String = "") {
        mRoomId = roomId
        // The listener is replaced on every call, so only the latest one handles taps.
        mCouponComponentListAdapter!!.setReceiveListener(object : IReceiveListener {
            override fun getReceive(couponId: String, item: RecommendCoupon) {
                // The first lambda toasts any message it receives, the second sends the claim
                // request, and the third handles the returned HttpResult.
                CoroutineLaunchers.launchUIWithResult(
                    {
                        _: Int?, message: String? -> message?.let { to ->
                            ArkToastUtils.showToast(
                                to,
                            )
                        }
                    },
                    {
                        VideoApiManager.api.postCoupon(
                            jsonBody {
                                put("couponId", couponId)
                                put("fitEndPoint", 2)
                                put("isLink", 0)
                                put("terminalMark", AppConstants.TERMINAL_MARK)
                            }
                        )
                    },
                    { result: HttpResult<Any?>? ->
                        LivingVideoViewModel.couponIdList.add(couponId)
                        // The item is the same object held in mRecommendList, so the redraw shows
                        // it as claimed.
                        item.hasGetAlready = 1
                        mCouponComponentListAdapter!!.notifyDataSetChanged()
                        ArkToastUtils.showToast("领取成功")
                    })

            }
        })

        // Clearing first keeps repeated calls from adding to the old entries.
        mRecommendList.clear()

        // An empty result shows the empty view and leaves the list empty.
        if (!result.isNullOrEmpty()) {
            mEmptyCouponComponent?.visibility = View.GONE
            mRecommendList.addAll(result)
        } else {
            mEmptyCouponComponent?.visibility = View.VISIBLE
        }
        mCouponComponentListAdapter?.setNewData(mRecommendList)
    }
}
