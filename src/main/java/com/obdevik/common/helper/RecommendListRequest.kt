/*
 * Turns comma-separated product and package codes into two request bodies and fetches both lists
 * one after the other in a coroutine. It then rebuilds the items in the order given by the
 * recommendation list. Results reach the caller only through the callback: succeed on the main
 * dispatcher, or failedCall with the error message.
 */
package com.obdevik.common.helper

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obdevik.common.basemvvm.viewmodel.CoroutineLaunchers
import com.obdevik.common.bean.reommend.PackageDetail
import com.obdevik.common.bean.reommend.ProductDetail
import com.obdevik.common.bean.reommend.RecommendListData
import com.obdevik.common.config.CommonApiManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

object RecommendListRequest {

    /**
     * 根据推荐列表 产品Code和服务Code 获取列表数据
     */
    fun getProductAndPackageList(
        productList: String?,
        packageList: String?,
        sortList: List<RecommendListData>,
        mIRecommendListRequestCallBack: IRecommendListRequestCallBack
    ) {
        // A null productList leaves the split list null, so the body text becomes "null"; "3,7"
        // becomes the list [3, 7], and its toString text "[3, 7]" is what gets sent.
        val productSplitList: List<String>? = productList?.split(",")
        val productPostList =
            RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), productSplitList.toString())

        val packageSplitList: List<String>? = packageList?.split(",")
        val packagePostList =

            RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), packageSplitList.toString())
        CoroutineLaunchers.launchUI(errorBlock = { _, message ->
            mIRecommendListRequestCallBack.failedCall(message)
        }) {
            //产品列表数据
            val productResult = CommonApiManager.api.getProductList(1, productPostList)

            //服务列表数据
            val packageResult = CommonApiManager.api.getPackageList(0, packagePostList)

            // Items are keyed by id, so a duplicate id keeps the last item returned; values are
            // stored as Any and cast back below.
            val productResultList: MutableMap<Int, Any> = mutableMapOf()
            val packageResultList: MutableMap<Int, Any> = mutableMapOf()
            productResult.data?.forEach {
                productResultList[it.productId] = it
            }
            packageResult.data?.forEach {
                packageResultList[it.packageId] = it
            }

            val listData = mutableListOf<MultiItemEntity>()
            // sortList fixes the output order: recommendType 0 reads the product map, any other
            // value reads the package map, both keyed by productId. Codes with no returned item
            // are dropped, so [product 5, package 9] with only 5 returned yields one entry.
            sortList.forEach {
                val data: MultiItemEntity? =
                    if (it.recommendType == 0) {
                        productResultList[it.productId] as MultiItemEntity?
                    } else {
                        packageResultList[it.productId] as MultiItemEntity?
                    }
                data?.let { it1 -> listData.add(it1) }
            }
            // succeed is invoked on the main dispatcher, not the coroutine's current one.
            withContext(Dispatchers.Main) {
                mIRecommendListRequestCallBack.succeed(listData)
            }
        }
    }

    interface IRecommendListRequestCallBack {
        fun succeed(listData: List<MultiItemEntity>)
        fun failedCall(msg: String?)
    }
}
