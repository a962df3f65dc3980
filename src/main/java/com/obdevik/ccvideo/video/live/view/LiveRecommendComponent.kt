/*
 * Shows a vertical list of recommended courses and packages with an empty-state view, and turns a
 * tap on an item into navigation to that item's detail page. initIntroView inflates the layout and
 * wires the RecyclerView, the adapter and the click handler once, and all three share
 * recommendList. setProductListData later sets the mode and room id, refills that list and toggles
 * the empty view. In live mode a tap also reports an ad-click event and passes the room id to the
 * detail page; in any other mode it only navigates.
 */
package com.obdevik.ccvideo.video.live.view

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obdevik.ccvideo.R
import com.obdevik.ccvideo.video.recommend.RecommendTypeListAdapter
import com.obdevik.common.bean.reommend.PackageDetail
import com.obdevik.common.bean.reommend.ProductDetail
import com.obdevik.common.listener.OnNoDoubleClickListener
import com.obdevik.common.router.ArouterTurn
import com.obdevik.common.utils.ArkGIOUtils
import com.ixnotix.commonui.EmptyViewWebPage

class LiveRecommendComponent : LinearLayout {


    var mContext: Context
    /**
     * Shared by the adapter and the click handler. The handler reads each row's item type from
     * here but takes the row object from the adapter's data, so the two must stay aligned by
     * position.
     */
    var recommendList: MutableList<MultiItemEntity> = arrayListOf()
    var mRecommendListAdapter: RecommendTypeListAdapter? = null

    var mView: View? = null

    // Live 直播 Replay 回放，直播时上报GIO埋点并携带房间号跳转
    var mType = LIVE_RECOMMEND_TYPE

    /**
     * Sent with click reports and to detail pages only in live mode; it stays empty unless
     * setProductListData is given one.
     */
    var mRoomId: String = ""

    /**
     * mContext must be set before initIntroView runs, because that method inflates the layout and
     * builds the adapter from it.
     */
    constructor(context: Context) : super(context) {
        mContext = context
        initIntroView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        initIntroView()
    }

    fun initIntroView() {
        // With attachToRoot set to true, inflate returns this component itself, so later
        // findViewById calls search the inflated children.
        mView = LayoutInflater.from(mContext).inflate(R.layout.fragment_live_recommend, this, true)
        //  初始化adapter
        mRecommendListAdapter = RecommendTypeListAdapter(mContext, recommendList)

        mView!!.findViewById<RecyclerView>(R.id.rvLiveRecommendList).apply {
            layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
            adapter = mRecommendListAdapter
        }

        mRecommendListAdapter!!.onItemClickListener =
            object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View?,
                    position: Int
                ) {
                    // Rows of type 0 are cast to ProductDetail and rows of type 1 to
                    // PackageDetail; a row of any other type does nothing when tapped.
                    if (recommendList[position].itemType == 0) {
                        var mProductDetail = mRecommendListAdapter!!.data[position] as ProductDetail
                        // Only LIVE_RECOMMEND_TYPE reports the click and passes the room id;
                        // REPLAY_RECOMMEND_TYPE or any other value takes the else branch.
                        if (mType == LIVE_RECOMMEND_TYPE) {
                            ArkGIOUtils.adClick(
                                "直播间推荐课程",
                                ArkGIOUtils.livepage,
                                mRoomId,
                                "",
                                mProductDetail.productId.toString(),
                                mProductDetail.name,
                                "",
                                "产品"
                            )
                            ArouterTurn.goToCourseDetailActivity(
                                mContext,
                                mProductDetail.productId.toString(),
                                mRoomId
                            )
                        } else {
                            ArouterTurn.goToCourseDetailActivity(
                                mContext,
                                mProductDetail.productId.toString()
                            )
                        }
                    } else if (recommendList[position].itemType == 1) {
                        var mPackageDetail = mRecommendListAdapter!!.data[position] as PackageDetail

                        if (mType == LIVE_RECOMMEND_TYPE) {
                            ArkGIOUtils.adClick(
                                "直播间推荐课程",
                                ArkGIOUtils.livepage,
                                mRoomId,
                                "",
                                mPackageDetail.packageId.toString(),
                                mPackageDetail.name,
                                "",
                                "套餐"
                            )

                            ArouterTurn.goToCombinationCourseDetailActivity(
                                mContext,
                                mPackageDetail.packageId.toString(),
                                mRoomId
                            )
                        } else {
                            ArouterTurn.goToCombinationCourseDetailActivity(
                                mContext,
                                mPackageDetail.packageId.toString()
                            )
                        }
                    }
                }
            }

    }


    /**
     * type = 0  直播直播间推荐
     * type = 1  直播回播推荐
     */
    fun setProductListData(result: MutableList<out MultiItemEntity>, type: Int = LIVE_RECOMMEND_TYPE, roomId: String = "") {
        // Mode and room id are stored before the list changes, so any click after this call uses
        // the new values.
        this.mType = type
        this.mRoomId = roomId
        // Clearing first means an empty result leaves no old rows. For example, three rows
        // followed by an empty result gives zero rows and a visible empty view.
        recommendList.clear()

        if (result.isNotEmpty()) {
            mView!!.findViewById<EmptyViewWebPage>(R.id.emptyRecommend).visibility = View.GONE
            recommendList.addAll(result)
        } else {
            mView!!.findViewById<EmptyViewWebPage>(R.id.emptyRecommend).visibility = View.VISIBLE
        }

        // The adapter is refreshed even when the result is empty, so stale rows leave the screen.
        mRecommendListAdapter?.setNewData(recommendList)
    }

    /**
     * Hides the empty view whatever the data is; a later setProductListData with an empty result
     * shows it again.
     */
    fun setEmptyGone() {
        mView!!.findViewById<EmptyViewWebPage>(R.id.emptyRecommend).visibility = View.GONE
    }

    companion object {
        val LIVE_RECOMMEND_TYPE: Int = 0
        val REPLAY_RECOMMEND_TYPE: Int = 1
    }

}
