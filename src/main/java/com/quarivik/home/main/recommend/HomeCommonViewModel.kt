/*
 * Loads the data for a home recommendation tab and publishes each result through a LiveData view
 * of a MutableLiveData. getHomeCommonFragmentInfo merges module lists into one HomeSelectCourse.
 * getBannerInfo posts a JSON array to get banner adverts. getCommonFragmentProductAndPackageList
 * joins id lists into comma strings for RecommendListRequest. On a null or empty result, each
 * method publishes an empty value, so observers still receive an update. The first lambda passed
 * to each launchUI call is empty.
 */
package com.quarivik.home.main.recommend

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSONArray
import com.quarivik.home.api.HomeRepository
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel
import com.obdevik.common.bean.advertpopup.AdvertPopupWindowDetail
import com.obdevik.common.bean.home.HomeSelectCourse
import com.obdevik.common.bean.reommend.RecommendListData
import com.obdevik.common.helper.RecommendListRequest
import com.obdevik.common.utils.ext.toRequestBody

class HomeCommonViewModel : BaseViewModel() {
    /**
     * Lazy, so the repository is created on first use.
     */
    val homeRepository : HomeRepository by lazy { HomeRepository() }

    /**
     * Each MutableLiveData is exposed again as a LiveData over the same object, which observers
     * use.
     */
    val getBannerInfoList : MutableLiveData<List<AdvertPopupWindowDetail>> = MutableLiveData()
    val getBannerInfoListLiveData : LiveData<List<AdvertPopupWindowDetail>> = getBannerInfoList

    val getHomeCommonFragmentInfoNewInfoList : MutableLiveData<HomeSelectCourse> = MutableLiveData()
    val getHomeCommonFragmentInfoNewInfoListLiveData : LiveData<HomeSelectCourse> = getHomeCommonFragmentInfoNewInfoList


    val getCommonFragmentProductAndPackageListInfoList : MutableLiveData<List<MultiItemEntity>> = MutableLiveData()
    val getCommonFragmentProductAndPackageListInfoListLiveData : LiveData<List<MultiItemEntity>> = getCommonFragmentProductAndPackageListInfoList



    /**
     * 获取首页各个列表的推荐附属内容 以及产品包id和 产品id
     */
    fun getHomeCommonFragmentInfo(ids: Int) {
        launchUI(
            { _, _ ->
            }
        ) {
            //新的接口直接返回模块列表
            val moduleList = homeRepository.getHomeCommonFragmentNew(ids)
            val homeCommonFragment = HomeSelectCourse()
            // A null or empty module list publishes a fresh HomeSelectCourse, so observers always
            // get a value.
            if(moduleList?.isNotEmpty() == true) {
                // The ids and content of all modules are appended in module order into one object.
                // Ids repeated across modules remain duplicated.
                moduleList.forEach {item ->
                    homeCommonFragment.packageIds.addAll(item.packageIds)
                    homeCommonFragment.productIds.addAll(item.productIds)
                    homeCommonFragment.recommendContentVOList.addAll(item.recommendContentVOList)
                }
                getHomeCommonFragmentInfoNewInfoList.value = homeCommonFragment
            }else {
                getHomeCommonFragmentInfoNewInfoList.value = HomeSelectCourse()
            }
        }
    }

    fun getBannerInfo(jsonArray: JSONArray) {
        // An empty array joins to nothing, so the method makes no request and publishes nothing.
        if(jsonArray.joinToString("").isEmpty()){
            return
        }
        launchUI(
            { _, _ ->

            }
        ) {
            val requestBody = jsonArray.toRequestBody()
            val bannerData = homeRepository.postAdvertPopupWindow(requestBody)
            // A null response becomes an empty list, so observers can clear the banners.
            if(bannerData!= null) {
                getBannerInfoList.value = bannerData
            }else {
                getBannerInfoList.value = ArrayList()
            }
        }
    }

    /**
     * The ids are joined with commas. For example, productList [3, 7] gives "3,7", and an empty
     * list stays empty.
     */
    fun getCommonFragmentProductAndPackageList(productList: List<Int>, packageList: List<Int>,sortList:List<RecommendListData>) {
        var stringProductIds  = ""
        var stringPackageIds = ""
        productList.forEach {
            stringProductIds += "$it,"
        }
        packageList.forEach {
            stringPackageIds += "$it,"
        }
        // Removes the trailing comma that the loop leaves. The guard is needed because an empty
        // string has no last character to remove.
        if(stringProductIds.isNotEmpty()) {
            stringProductIds = stringProductIds.substring(0, stringProductIds.length - 1)
        }
        if(stringPackageIds.isNotEmpty()) {
            stringPackageIds = stringPackageIds.substring(0, stringPackageIds.length - 1)
        }

        RecommendListRequest.getProductAndPackageList(
            stringProductIds,
            stringPackageIds,
            sortList
            , object : RecommendListRequest.IRecommendListRequestCallBack {
                // A failure is only logged, so the LiveData keeps its previous value.
                override fun failedCall(msg: String?) {
                    Log.d("getCommonFragment","getCommonFragmentProductAndPackageList  msg"+msg)
                }

                override fun succeed(listData: List<MultiItemEntity>) {
                    // An empty result publishes a new empty list, so observers clear old rows
                    // instead of keeping them.
                    if(listData.isNotEmpty()) {
                        getCommonFragmentProductAndPackageListInfoList.value = listData
                    }else {
                        getCommonFragmentProductAndPackageListInfoList.value = ArrayList()
                    }
                }
            })
    }

}
