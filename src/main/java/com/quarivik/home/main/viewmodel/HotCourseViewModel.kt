/*
 * Loads the hot-course recommendations and turns them into at most two display items, with
 * analytics reporting. getHomeCommonFragmentInfo fetches recommendation groups through
 * HomeRepository and merges their product ids, package ids and ordering data. It passes them to
 * getHotProductAndPackageList, which requests the details and publishes them in _allHotCourseList.
 * setShowData takes such a detail list, builds HotCourseItem values for its first two entries,
 * reports them as shown and publishes them in _showHotCourseList. skipHotCourseDetail opens the
 * matching detail screen and reports the click.
 */
package com.quarivik.home.main.viewmodel

import android.content.Context
import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.quarivik.home.api.HomeRepository
import com.quarivik.home.constants.HomeConstants
import com.quarivik.home.main.select.SelectCourseFragment
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel
import com.obdevik.common.bean.home.HomeSelectCourse
import com.obdevik.common.bean.reommend.PackageDetail
import com.obdevik.common.bean.reommend.ProductDetail
import com.obdevik.common.bean.reommend.RecommendListData
import com.obdevik.common.gio.ArkGIOUtils
import com.obdevik.common.helper.RecommendListRequest
import com.obdevik.common.iservice.WebServiceARouterTurn
import com.obdevik.common.ui.CommonPriceView
import com.obdevik.common.utils.DateUtils
import com.obdevik.common.utils.YMD3
import com.obdevik.common.utils.changeToYMDHMSLong

class HotCourseViewModel : BaseViewModel() {

    val homeRepository: HomeRepository by lazy {
        HomeRepository()
    }

    /**
     * Full detail list. Each failure or empty path shown here sets a new empty list instead of
     * keeping the old value, so observers are still notified.
     */
    val _allHotCourseList = MutableLiveData<List<MultiItemEntity>>()
    val allHotCourseList: LiveData<List<MultiItemEntity>> get() = _allHotCourseList

    /**
     * Filled only by setShowData, and it holds at most two items.
     */
    val _showHotCourseList = MutableLiveData<List<HotCourseItem>>()
    val showHotCourseList: LiveData<List<HotCourseItem>> get() = _showHotCourseList

    /**
     * Last segment of the analytics key in both adClick and adShown, so changing it changes the
     * reported keys for shown and clicked items alike.
     */
    var mSelectHotCourse = "热销课程"

    fun getHomeCommonFragmentInfo() {
        // The first block takes two ignored arguments and only clears the list. The second block
        // does the load.
        launchUI({ _, _ ->
            _allHotCourseList.value = arrayListOf()
        }) {
            val packageListRequest =
                homeRepository.getHomeCommonFragmentNew(HomeConstants.RECOMMEND_HOT_CLASS)
            // Group lists are appended in response order and duplicates are kept. For example,
            // product ids [1,2] and [2,3] merge into [1,2,2,3].
            val homeSelectCourse = HomeSelectCourse()
            // A null or empty response clears the list and never starts the detail request.
            if (packageListRequest != null && packageListRequest.isNotEmpty()) {
                for (homeSelectCourse1 in packageListRequest) {
                    homeSelectCourse.packageIds.addAll(homeSelectCourse1.packageIds)
                    homeSelectCourse.productIds.addAll(homeSelectCourse1.productIds)
                    homeSelectCourse.recommendContentVOList.addAll(homeSelectCourse1.recommendContentVOList)
                }

                getHotProductAndPackageList(
                    homeSelectCourse.productIds,
                    homeSelectCourse.packageIds,
                    homeSelectCourse.recommendContentVOList
                )
            } else {
                _allHotCourseList.value = arrayListOf()
            }
        }
    }

    fun skipHotCourseDetail(hotCourseItem: HotCourseItem) {
        var gioClassType = ""
        val classId = hotCourseItem.id.toString()
        val className = hotCourseItem.name
        // Any type other than 0 or 1 opens nothing, and the click is still reported with an empty
        // class type.
        when (hotCourseItem.type) {
            // 0: product, 1: package
            0 -> {
                WebServiceARouterTurn.getWebService()
                    .goToCourseDetailActivity(BaseApplication.currentActivity() as Context, classId)
                gioClassType = "产品"
            }
            1 -> {
                WebServiceARouterTurn.getWebService()
                    .goToCombinationCourseDetailActivity(BaseApplication.currentActivity() as Context, classId)
                gioClassType = "套餐"
            }
        }

        // The key is built as appSelectGio-pageName-mSelectHotCourse. The position is one-based,
        // so the item at index 0 reports "1".
        ArkGIOUtils.adClick(
            SelectCourseFragment.appSelectGio + "-" + SelectCourseFragment.pageName + "-" + mSelectHotCourse,
            SelectCourseFragment.pageName, "", (hotCourseItem.index + 1).toString(),
            classId, className, "考研", gioClassType
        )

    }

    /**
     * 处理数据并gio显示
     */
    fun setShowData(listData: List<MultiItemEntity>) {
        val hotCourseList = ArrayList<HotCourseItem>()
        var showName = ""
        var showId = ""
        var showPosition = ""
        if (listData.isNotEmpty()) {
            // Only the first two entries are used. A one-entry list gives one item.
            val recommendListDataList = listData.take(2)
            for (i in recommendListDataList.indices) {
                val item = HotCourseItem()
                item.index = i
                // itemType selects the cast. An entry whose itemType is neither 0 nor 1 still
                // yields an item, with only index and type set.
                if (recommendListDataList[i].itemType == 0) {
                    val productDetail = (recommendListDataList[i] as ProductDetail)
                    val priceData = CommonPriceView.getPriceData(
                        productDetail.productDiscountRespVO,
                        productDetail.sellPrice,
                        productDetail.originalPrice
                    )

                    var startTime = ""
                    // With no start time the field stays empty. Package items never set startTime
                    // at all.
                    if (!TextUtils.isEmpty(productDetail.startTime)) {
                        startTime = "上课时间 " + DateUtils.getDateTimeFormat(
                            YMD3.toString(),
                            productDetail.startTime.changeToYMDHMSLong()
                        )
                    }

                    // Shown buyers are real plus initial sales. For example, realSales 30 and
                    // initialSales 100 give "130" followed by the suffix.
                    val purchaseNumber =
                        (productDetail.realSales + productDetail.initialSales).toString() + "人已购买"
                    item.name = productDetail.name
                    item.id = productDetail.productId
                    item.startTime = startTime
                    item.purchaseNumber = purchaseNumber
                    item.coverMobile = productDetail.coverMobile
                    item.discountLabelList = productDetail.discountLabelList
                    item.priceData = priceData
                } else if (recommendListDataList[i].itemType == 1) {
                    val packageDetail = (recommendListDataList[i] as PackageDetail)
                    // The extra true argument is passed only for packages, not for products.
                    val priceData = CommonPriceView.getPriceData(
                        packageDetail.packageDiscountRespVO,
                        packageDetail.sellPrice,
                        packageDetail.originalPrice, true
                    )

                    val purchaseNumber =
                        (packageDetail.actualSales + packageDetail.initialSales).toString() + "人已购买"
                    item.name = packageDetail.name
                    item.id = packageDetail.packageId
                    item.purchaseNumber = purchaseNumber
                    item.coverMobile = packageDetail.coverMobile
                    item.discountLabelList = packageDetail.discountLabelList
                    item.priceData = priceData
                }

                item.type = recommendListDataList[i].itemType
                hotCourseList.add(item)
                // These positions are zero-based, unlike the one-based click position. Each string
                // keeps a trailing comma, so two items give "0,1,".
                showPosition = "$showPosition$i,"
                showId = "$showId${item.id},"
                showName = "$showName${item.name},"
            }

            // Reported only when the input list is non-empty.
            ArkGIOUtils.adShown(
                SelectCourseFragment.appSelectGio + "-" + SelectCourseFragment.pageName + "-" + mSelectHotCourse,
                SelectCourseFragment.pageName.toString(),
                showPosition, showId, showName
            )
        }

        // Published even when empty, so an empty input clears the shown items.
        _showHotCourseList.value = hotCourseList
    }

    /**
     * 获取热门 列表
     */
    fun getHotProductAndPackageList(
        productList: List<Int>, packageList: List<Int>,
        sortList: List<RecommendListData>
    ) {
        // Builds comma-separated id strings for the request.
        var productIds = ""
        var packageIds = ""
        for (productId in productList) {
            productIds += "$productId,"
        }
        for (packageId in packageList) {
            packageIds += "$packageId,"
        }

        // Drops the trailing comma, so [5,8] becomes "5,8,", then "5,8". An empty id list stays ""
        // because the cut is skipped.
        if (!TextUtils.isEmpty(productIds)) {
            productIds = productIds.substring(0, productIds.length - 1)
        }
        if (!TextUtils.isEmpty(packageIds)) {
            packageIds = packageIds.substring(0, packageIds.length - 1)
        }

        RecommendListRequest.getProductAndPackageList(
            productIds,
            packageIds,
            sortList,
            object : RecommendListRequest.IRecommendListRequestCallBack {
                // The toast is shown only for a non-empty message, but the list is cleared on
                // every failure.
                override fun failedCall(msg: String?) {
                    if (!TextUtils.isEmpty(msg)) {
                        postShowToastViewEvent(msg!!)
                    }
                    _allHotCourseList.value = arrayListOf()
                }

                // A non-empty result is published in the order the request returned it.
                override fun succeed(listData: List<MultiItemEntity>) {
                    val swiperManageResponseVO = listData
                    if (swiperManageResponseVO.isNotEmpty()) {
                        _allHotCourseList.value = swiperManageResponseVO
                    } else {
                        _allHotCourseList.value = arrayListOf()
                    }
                }
            })
    }

}
