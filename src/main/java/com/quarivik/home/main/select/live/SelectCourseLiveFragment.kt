/*
 * Shows a horizontal list of up to showNum live open-course advert items, first taken from the
 * AdvertPopupWindowDetail in the fragment arguments and later from the view model's LiveData. Item
 * taps and adapter callbacks lead to a view-model live-list request, to commitCourse, or to a
 * course detail page. commitCourse sends logged-out users to login, orders free single-SKU
 * products through the view model and opens a pay page for paid ones. For paid products it stores
 * productId and productSkuId so that a later WxPayMessage with eventType "0" can request community
 * info once. Exposure tracking runs after setup and each time the fragment is shown again.
 */
package com.quarivik.home.main.select.live

import android.Manifest
import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarivik.home.BR
import com.quarivik.home.R
import com.quarivik.home.constants.HomeConstants
import com.quarivik.home.databinding.FragmentSelectLiveBinding
import com.quarivik.home.main.select.SelectCourseFragment
import com.quarivik.home.main.select.SelectCourseViewModel
import com.quarivik.home.main.select.live.adapter.SelectOpenCourseAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingFragment
import com.obdevik.common.bean.advertpopup.AdvertPopupWindowDetail
import com.obdevik.common.bean.advertpopup.AdvertisingContent
import com.obdevik.common.bean.event.WxPayMessage
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.gio.ArkGIOUtils
import com.obdevik.common.helper.PermissionHelper
import com.obdevik.common.iservice.LoginServiceARouter
import com.obdevik.common.iservice.WebServiceARouterTurn
import com.obdevik.common.listener.OnNoDoubleClickListener
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.common.utils.ext.handleHorizontalConflict
import com.obdevik.network.cookie.GlobalConfig
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject

class SelectCourseLiveFragment :
    BaseMvvmDataBindingFragment<FragmentSelectLiveBinding, SelectCourseViewModel>() {

    /**
     * Created in initView, and the listeners dereference it with !!, so initView must run before
     * any click arrives.
     */
    var mSelectOpenCourseAdapter: SelectOpenCourseAdapter? = null
    lateinit var mAdvertPopupWindowDetail: AdvertPopupWindowDetail
    /**
     * This is the single list the adapter displays and gioLive reports. initView and
     * liveListSuccess both clear and refill it instead of replacing it.
     */
    val advertisingContentWebInfoRespVOS: MutableList<AdvertisingContent> = mutableListOf()
    override fun onBindVariableId(): Int = BR.viewModel

    override fun onBindLayout(): Int = R.layout.fragment_select_live

    override fun onBindViewModel(): Class<SelectCourseViewModel> =
        SelectCourseViewModel::class.java

    override fun initView(mView: View) {
        // requireArguments throws if no bundle was set. A missing or wrongly typed value under
        // this key makes the non-null cast throw.
        mAdvertPopupWindowDetail =
            (requireArguments().getSerializable("extra_advertising_content")) as AdvertPopupWindowDetail;
        mBinding.rcvSelectOpenCourse.layoutManager =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        mSelectOpenCourseAdapter = SelectOpenCourseAdapter()
        mBinding.rcvSelectOpenCourse.adapter = mSelectOpenCourseAdapter

        mSelectOpenCourseAdapter!!.setOnItemClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View?,
                position: Int
            ) {
                val dataList = mSelectOpenCourseAdapter!!.data
                // When isExistsLiving is 1, an item without coursesRecordVO goes through
                // commitCourse and an item with one asks the view model for the live list. Any
                // other value opens the course detail page.
                if (dataList[position].isExistsLiving == 1) {
                    if (dataList[position]?.coursesRecordVO == null) {
                        commitCourse(dataList[position])
                    } else {
                        mViewModel.getMoreLiveList(dataList[position]);
                    }
                } else {
                    //公开课详情
                    WebServiceARouterTurn.getWebService()
                        .goToCourseDetailActivity(activity!!, dataList[position].productId)
                }
                // Runs after whichever branch above was taken. It reports a 1-based position, so
                // the third item is sent as "3".
                ArkGIOUtils.adClick(
                    "${SelectCourseFragment.appSelectGio}-${SelectCourseFragment.pageName}-直播公开课",
                    SelectCourseFragment.pageName,
                    "",
                    (position + 1).toString(),
                    dataList[position].productId,
                    dataList[position].title,
                    "考研",
                    "产品"
                )


            }
        })

        mSelectOpenCourseAdapter!!.setListener(object :
            SelectOpenCourseAdapter.ISelectOpenCourseOnClickItemListener {
            override fun gotoLive(advertisingContent: AdvertisingContent) {
                mViewModel.getMoreLiveList(advertisingContent);
            }

            override fun bookingLive(advertisingContent: AdvertisingContent) {
                // The view-model query is handed to PermissionHelper as a callback rather than
                // called directly.
                PermissionHelper.openPermission(
                    mContext as Activity,
                    "日历",
                    "日历提醒",
                    Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR
                ) {
                    mViewModel.queryMoreLiveList(advertisingContent);
                }
            }

            override fun commitCourse(advertisingContent: AdvertisingContent) {
                // The qualified this is required because an unqualified commitCourse here would
                // call this listener's own override and recurse forever.
                this@SelectCourseLiveFragment.commitCourse(advertisingContent)
            }
        })

        // Clearing first keeps a repeated initView from duplicating items. take caps the list, so
        // 8 entries show the first 5 and 3 entries show all 3.
        advertisingContentWebInfoRespVOS.clear()
        advertisingContentWebInfoRespVOS.addAll(
            mAdvertPopupWindowDetail.advertisingContentWebInfoRespVOS.take(
                showNum
            )
        )
        mSelectOpenCourseAdapter?.setNewData(advertisingContentWebInfoRespVOS)
        mBinding.tvSelectLiveMore.clickWithTrigger {
            WebServiceARouterTurn.getWebService().goToCommonWebviewActivity(
                requireActivity(),
                "直播公开课",
                GlobalConfig.getInstance().ARK_H5_BASE_URL + "newRecentMoreLiveCourse?classCode=" + mAdvertPopupWindowDetail.homeClassCode
            )
        }
        gioLive()
        mBinding.rcvSelectOpenCourse.handleHorizontalConflict()
    }

    fun commitCourse(advertisingContent: AdvertisingContent) {
        // The login check comes first and returns before any ids are stored or orders sent.
        if (!UserInfoHolder.isUserLogin()) {
            LoginServiceARouter.getService()
                .goToLoginActivity(requireActivity(), "login_success_return_previous")
            return;
        }
        // Only a product with exactly one SKU is ordered here. Zero or several SKUs fall through
        // to the detail page.
        if (advertisingContent.productSkuSimpleVOS.size == 1) {
            val simpleVo = advertisingContent.productSkuSimpleVOS[0]
            // Uses an exact comparison, so only a sellPrice of exactly 0.0 takes the free path.
            if (advertisingContent.sellPrice == 0.0) {
                // parseInt throws NumberFormatException if productId is not a plain integer
                // string.
                mViewModel.postOrderCommit(
                    Integer.parseInt(advertisingContent.productId),
                    simpleVo.productSkuId,
                    advertisingContent
                )
            } else {
                // These are kept for onEventMainThread, which uses them once a payment message
                // arrives.
                this.productId = Integer.parseInt(advertisingContent.productId);
                this.productSkuId = simpleVo.productSkuId;

                // Builds a payload such as product=[{"productId":"12","skuId":34}]. productId is
                // put as a String and skuId as an Int.
                val pArr = JSONArray()
                val pObj = JSONObject()
                pObj.put("productId", advertisingContent.productId)
                pObj.put("skuId", simpleVo.productSkuId)
                pArr.put(pObj)
                WebServiceARouterTurn.getWebService()
                    .goToPayOrderActivity(mContext, "product=" + pArr)

            }
        } else {
            //公开课详情
            WebServiceARouterTurn.getWebService()
                .goToCourseDetailActivity(requireActivity(), advertisingContent.productId)
        }
    }

    override fun initData() {
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // isHidden already reflects the new state here, so tracking fires only when the fragment
        // becomes visible.
        if (!isHidden) {
            gioLive()
        }
    }

    fun gioLive() {
        // Builds three comma-terminated strings in parallel. Two items give index "0,1," and
        // productIds "a,b,". An empty list still reports three empty strings.
        var index = String()
        var productIds = String()
        var productNames = String()
        for (i in 0 until (advertisingContentWebInfoRespVOS.size)) {
            index += "$i,"
            productIds += "${advertisingContentWebInfoRespVOS[i].productId},"
            productNames += "${advertisingContentWebInfoRespVOS[i].title},"
        }
        ArkGIOUtils.adShown(
            "${SelectCourseFragment.appSelectGio}-${SelectCourseFragment.pageName}-直播公开课",
            SelectCourseFragment.pageName,
            index,
            productIds,
            productNames
        )

    }


    override fun initViewObservable() {
        // The !! throws if the view model exposes no LiveData.
        observe(mViewModel?.refSelectCourseSuccessLiveData!!) { liveListSuccess(it) }
    }

    fun liveListSuccess(list: List<AdvertPopupWindowDetail>) {
        for (i in list) {
            // Only entries with the live-recommend adCode are used. If several match, the last one
            // wins, because each match clears the list.
            when (i.adCode) {
                HomeConstants.ADVERT_LIVE_RECOMMEND -> {
                    advertisingContentWebInfoRespVOS.clear()
                    advertisingContentWebInfoRespVOS.addAll(
                        i.advertisingContentWebInfoRespVOS.take(
                            showNum
                        )
                    )
                    mSelectOpenCourseAdapter?.setNewData(advertisingContentWebInfoRespVOS)
                }
            }
        }
    }

    var productId: Int = 0
    var productSkuId: Int = 0
    /**
     * Default cap of 5 displayed items, applied in both initView and liveListSuccess.
     */
    var showNum: Int = 5
    /**
     * EventBus delivers this on the main thread, so adapter and view-model calls are made there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventMessage: WxPayMessage) {
        // eventType "0" always refreshes recommendations. Community info is requested only when
        // both ids are nonzero, and resetting them to 0 limits each paid order to one request.
        if (eventMessage.eventType == "0") {
            mViewModel.getOpenCourseRecommend();
            if (productId != 0 && productSkuId != 0) {
                mViewModel.getCommunityInfo(productId, productSkuId);
                productId = 0;
                productSkuId = 0;
            }
        }
    }

}
