/*
 * Loads the items of one recommendation component and merges them into a single list of courses
 * and packages, exposed through LiveData. getHomeCommonFragmentInfo fetches the recommendation
 * groups and pools their ids. It then calls getProductAndPackageList, which joins the ids into
 * comma-separated strings and asks RecommendListRequest for the details. The callback publishes
 * the result. onCourseItemClick later routes a tapped item to the matching detail page.
 */
package com.obdevik.find.freeclass

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel
import com.obdevik.common.bean.home.HomeSelectCourse
import com.obdevik.common.bean.reommend.PackageDetail
import com.obdevik.common.bean.reommend.ProductDetail
import com.obdevik.common.bean.reommend.RecommendListData
import com.obdevik.common.config.NetworkConfig
import com.obdevik.common.helper.RecommendListRequest
import com.obdevik.common.iservice.WebServiceARouterTurn
import com.obdevik.find.api.FindRepository

class DataPackageViewModel(state: SavedStateHandle) : BaseViewModel() {
    val findRepository by lazy {
        FindRepository()
    }

    /**
     * Written only inside this view model; the fragment reads it through the read-only
     * getProductAndPackageListLiveData.
     */
    val getProductAndPackageList = MutableLiveData<List<MultiItemEntity>>()
    val getProductAndPackageListLiveData: LiveData<List<MultiItemEntity>>
        get() = getProductAndPackageList

    //发现处获取课程并跳转课程详情。
    fun onCourseItemClick(item: MultiItemEntity, context: Context) {
        // itemType 0 is cast to ProductDetail and 1 to PackageDetail. Any other type does nothing,
        // so each item class must match its type.
        when (item.itemType) {
            0 -> (item as ProductDetail).apply {
                WebServiceARouterTurn.webService.goToCourseDetailActivity(
                    context,
                    productId.toString(),
                    item
                )
            }
            1 -> (item as PackageDetail).apply {
                WebServiceARouterTurn.webService.goToCombinationCourseDetailActivity(
                    context,
                    item.packageId.toString()
                )
            }
        }
    }

    //首页推荐组件获取
    fun getHomeCommonFragmentInfo() {
        // 测试环境与线上环境使用不同的推荐组件 id
        val id = if (NetworkConfig.HOST == NetworkConfig.HOST_test) {
            82
        } else {
            108
        }
        // The first lambda receives the error and code and posts an empty list, so a failed
        // request clears the screen instead of keeping old items.
        launchUI({ error, code ->
                getProductAndPackageList.value = arrayListOf()
        }, {
            findRepository.getRecommendCourseList(id).let {
                // All returned groups are merged into one HomeSelectCourse in the order received.
                // For example, groups with productIds [1,2] and [3] give [1,2,3], with package ids
                // and sort data pooled the same way.
                val courses = HomeSelectCourse()
                // A null or empty response skips the detail request and posts an empty list.
                if (it!= null && it.isNotEmpty()) {
                    it.forEach { course ->
                        courses.packageIds.addAll(course.packageIds)
                        courses.productIds.addAll(course.productIds)
                        courses.recommendContentVOList.addAll(course.recommendContentVOList)
                    }
                    // 根据后台返回的顺序显示
                    getProductAndPackageList(
                        courses.productIds,
                        courses.packageIds,
                        courses.recommendContentVOList
                    )
                }else{
                    getProductAndPackageList.value = arrayListOf()
                }

            }
        })
    }

    /**
     * 获取课程组合的合集
     * @param productList // 单独的课程
     * @param packageList // 组合的课程
     */
    fun getProductAndPackageList(
        productList: List<Int>,
        packageList: List<Int>, sortList: List<RecommendListData>
    ) {

        var packageIds = ""
        var productIds = ""
        // Each id gets a trailing comma. For example, [5,7] builds "5,7,", which the trim below
        // turns into "5,7". An empty list stays an empty string.
        productList.forEach { productIds += "$it," }
        packageList.forEach { packageIds += "$it," }
        //删除最后一个，字符串
        if (!TextUtils.isEmpty(productIds)) {
            // Runs only on a non-empty string, since cutting one character from an empty one would
            // give an end index of -1.
            productIds = productIds.substring(0, productIds.length - 1)
        }
        if (!TextUtils.isEmpty(packageIds)) {
            packageIds = packageIds.substring(0, packageIds.length - 1)
        }
        //根据课程ID 获取课程。课程组合
        RecommendListRequest.getProductAndPackageList(
            productIds,
            packageIds,
            sortList,
            object : RecommendListRequest.IRecommendListRequestCallBack {
                // Only logs the message. The LiveData keeps its previous value, so this failure
                // does not clear the screen.
                override fun failedCall(msg: String?) {
                    Log.d("getCommonFragment", "getCommonFragmentProductAndPackageList  msg$msg")
                }

                override fun succeed(listData: List<MultiItemEntity>) {
                    if (listData.isNotEmpty()) {
                        // 根据推荐的合集，获取所有的课程和组合的课程的信息，集合成单一的列表

                        getProductAndPackageList.value = listData

                    } else {
                        // An empty result posts a new empty list rather than leaving earlier items
                        // in place.
                        getProductAndPackageList.value = arrayListOf()
                    }
                }
            }
        )

    }

}
