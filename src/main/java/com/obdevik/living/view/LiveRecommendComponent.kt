/*
 * Shows a vertical list of recommended entries for a live room or a replay, where each entry is
 * either a course product (item type 0) or a package (item type 1). Callers feed data through
 * setProductListData, which stores the mode and room id, refills recommendList and toggles the
 * empty page. The item click handler later reads that same mode and room id to decide whether to
 * log an ad click and whether to pass the room id when opening a detail page.
 */
package com.obdevik.living.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obdevik.ccvideo.R
import com.obdevik.ccvideo.adapter.RecommendTypeListAdapter
import com.obdevik.common.bean.reommend.PackageDetail
import com.obdevik.common.bean.reommend.ProductDetail
import com.obdevik.common.gio.ArkGIOUtils
import com.obdevik.common.iservice.WebServiceARouterTurn
import com.obdevik.common.listener.OnNoDoubleClickListener
import com.obdevik.living.interf.LiveEnterPipListener
import com.ixnotix.commonui.EmptyViewWebPage

/**
 * 描述：直播间推荐内容页面
 */
class LiveRecommendComponent : LinearLayout {

    lateinit var mContext: Context
    var mView: View? = null

    //列表adapter
    var mRecommendListAdapter: RecommendTypeListAdapter? = null

    //列表
    var mRvLiveRecommendList: RecyclerView? = null

    var mEmptyRecommend: EmptyViewWebPage? = null

    /**
     * Selects click behaviour: LIVE_RECOMMEND_TYPE logs each click and passes mRoomId to the
     * detail page, while any other value opens the page without either.
     */
    var mType: Int = LIVE_RECOMMEND_TYPE
    var mRoomId = ""

    //点视频的时候 退出小窗口
    var mLiveEnterPipListener: LiveEnterPipListener? = null

    /**
     * Any listener set here is invoked on every item click, before navigation.
     */
    fun setLiveEnterPipListener(liveEnterPipListener: LiveEnterPipListener?) {
        this.mLiveEnterPipListener = liveEnterPipListener
    }

    constructor(context: Context) : super(context) {
        mContext = context
        initIntroView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mContext = context
        initIntroView()
    }

    /**
     * Live-mode product path: the click is logged under the live page with mRoomId and the product
     * id, then the course detail opens with the same room id.
     */
    fun onProductDetailItemOnClick(productDetail: ProductDetail) {
        ArkGIOUtils.adClick(
            "直播间推荐课程",
            ArkGIOUtils.livepage,
            mRoomId,
            "",
            productDetail.productId.toString(),
            productDetail.name,
            "",
            "产品"
        )
        WebServiceARouterTurn.getWebService()
            .goToCourseDetailActivity(mContext, productDetail.productId.toString(), productDetail,
                mRoomId)

    }


    fun initIntroView() {
        // With attachToRoot true the layout is added to this component, and the returned view is
        // the component itself.
        val view = LayoutInflater.from(mContext).inflate(R.layout.fragment_live_recommend, this, true)
        mView = view

        mRvLiveRecommendList = view.findViewById(R.id.rvLiveRecommendList)
        mEmptyRecommend = view.findViewById(R.id.emptyRecommend)

        // This runs from the constructor, yet recommendList is already initialised: Kotlin runs
        // property initialisers right after the super call, before the secondary constructor body.
        mRecommendListAdapter = RecommendTypeListAdapter(mContext, recommendList) { position ->
            onProductDetailItemOnClick(mRecommendListAdapter!!.data[position] as ProductDetail)
        }

        //设置滑动
        mRvLiveRecommendList?.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        mRvLiveRecommendList?.adapter = mRecommendListAdapter
        //item点击
        mRecommendListAdapter!!.setOnItemClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                //点击退出小窗口进入详情页
                if (mLiveEnterPipListener != null) {
                    mLiveEnterPipListener?.onLiveEnterPip()
                }
                // The type is read from recommendList, but the object is cast from the adapter's
                // data at the same position. An item type other than 0 or 1 still triggers the pip
                // listener but opens nothing.
                if (recommendList[position].itemType == 0) {
                    val detail = mRecommendListAdapter!!.data[position] as ProductDetail
                    if (mType == LIVE_RECOMMEND_TYPE) {
                        onProductDetailItemOnClick(detail)
                    } else {
                        WebServiceARouterTurn.getWebService()
                            .goToCourseDetailActivity(mContext, detail.productId.toString(), detail)
                    }
                } else if (recommendList[position].itemType == 1) {
                    val detail = mRecommendListAdapter!!.data[position] as PackageDetail
                    // Live-mode package path mirrors the product path, logging the click as a
                    // package and passing mRoomId.
                    if (mType == LIVE_RECOMMEND_TYPE) {
                        ArkGIOUtils.adClick(
                            "直播间推荐课程",
                            ArkGIOUtils.livepage,
                            mRoomId,
                            "",
                            detail.packageId.toString(),
                            detail.name,
                            "",
                            "套餐"
                        )
                        WebServiceARouterTurn.getWebService()
                            .goToCombinationCourseDetailActivity(mContext, detail.packageId.toString(),
                                mRoomId)
                    } else {
                        WebServiceARouterTurn.getWebService()
                            .goToCombinationCourseDetailActivity(mContext, detail.packageId.toString())
                    }
                }
            }
        }
        )

    }

    fun setPositionFirst() {
        mRvLiveRecommendList?.scrollToPosition(0)
    }

    /**
     * Shared backing list: it is handed to the adapter, cleared and refilled by
     * setProductListData, and indexed by position in click handling.
     */
    var recommendList: MutableList<MultiItemEntity> = ArrayList()

    /**
     * For example, an empty result with type 1 stores replay mode, leaves the list empty and shows
     * the empty page; a non-empty result hides that page instead.
     */
    fun setProductListData(result: List<MultiItemEntity>, type: Int = LIVE_RECOMMEND_TYPE, roomId: String = "") {
        mType = type
        mRoomId = roomId
        recommendList.clear()
        if (!result.isEmpty()) {
            mEmptyRecommend?.setVisibility(View.GONE)
            recommendList.addAll(result)
        } else {
            mEmptyRecommend?.setVisibility(View.VISIBLE)
        }
        // The adapter is refreshed even when the list is empty, so earlier items are removed from
        // the screen.
        mRecommendListAdapter?.setNewData(recommendList)

    }

    /**
     * Hides the empty page regardless of the data, for hosts that show their own empty state.
     */
    fun setEmptyGone() {
        mEmptyRecommend?.setVisibility(View.GONE)
    }

    companion object {
        /**
         * Only LIVE_RECOMMEND_TYPE is compared against; REPLAY_RECOMMEND_TYPE falls into the
         * non-live branches like any other value.
         */
        val LIVE_RECOMMEND_TYPE = 0//直播推荐
        val REPLAY_RECOMMEND_TYPE = 1//回播推荐
    }

}
