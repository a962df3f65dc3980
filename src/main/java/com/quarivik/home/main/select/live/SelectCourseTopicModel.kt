/*
 * Loads data for a selected course topic screen through HomeRepository and publishes each result
 * into its own MutableLiveData, which the UI observes through read-only LiveData getters. Each
 * fetch runs inside launchUI, which takes a failure lambda first and the work block second. The
 * fetches differ on failure: the page, topic list and teacher list post an empty value, while the
 * detail keeps its old one. getProductPackageDetail turns topic product entries into recommend
 * rows and fetches them through RecommendListRequest's callback instead of the repository.
 */
package com.quarivik.home.main.select.live

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quarivik.home.api.HomeRepository
import com.quarivik.home.bean.SelectTopicCourse
import com.quarivik.home.bean.SelectTopicDetail
import com.quarivik.home.bean.SelectTopicPage
import com.quarivik.home.bean.SelectTopicProductList
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel
import com.obdevik.common.bean.CommonTeacher
import com.obdevik.common.bean.reommend.RecommendListData
import com.obdevik.common.helper.RecommendListRequest

class SelectCourseTopicModel : BaseViewModel() {
    val homeRepository: HomeRepository by lazy {
        HomeRepository()
    }

    val platform = 1

    val selectTopicDetail = MutableLiveData<SelectTopicDetail>()

    val selectTopicPage = MutableLiveData<SelectTopicPage>()

    val selectTopicList = MutableLiveData<List<SelectTopicCourse>>()

    val teacherList = MutableLiveData<List<CommonTeacher>>()

    val selectCourseTopicCourseList = MutableLiveData<List<MultiItemEntity>>()

    /**
     * These getters return the same objects as the fields above, so observers see every value set
     * on them.
     */
    val selectTopicDetailLiveData: LiveData<SelectTopicDetail> get() = selectTopicDetail

    val selectTopicPageLiveData: LiveData<SelectTopicPage> get() = selectTopicPage

    val selectTopicListLiveData: LiveData<List<SelectTopicCourse>> get() = selectTopicList

    val teacherListLiveData: LiveData<List<CommonTeacher>> get() = teacherList

    val selectCourseTopicCourseListLiveData: LiveData<List<MultiItemEntity>> get() = selectCourseTopicCourseList

    //获取精选专题页面，分页方式
    // @param pageNum	当前页
    // @param pageSize	每页条数
    fun getHomeProTrialFrontPage(pageNum:Int,pageSize:Int,isShowLoad :Boolean =true) {
        // The loading overlay is shown only when isShowLoad is true, but both result paths still
        // post a hide event.
        if (isShowLoad){
            postShowTransLoadingViewEvent(true)
        }
        launchUI({ code, errorMsg ->
            postShowTransLoadingViewEvent(false)
            // On failure an empty SelectTopicPage is posted, so observers always receive a value
            // instead of waiting.
            selectTopicPage.value = SelectTopicPage()
        })
        {
            val data = homeRepository.getHomeProTrialFrontPage(pageNum,pageSize)
            postShowTransLoadingViewEvent(false)
            if (data != null) {
                selectTopicPage.value = data
            }else{
                selectTopicPage.value = SelectTopicPage()
            }
        }
    }

    //获取精选组件商品信息
    //@param id   所选专题ID
    fun getHomeProTrialFrontRecommend(id:Int) {

        // Both failure and a null response post an empty list.
        launchUI({ code, errorMsg ->
            selectTopicList.value = arrayListOf()
        })
        {
            val data = homeRepository.getHomeProTrialFrontRecommend(id)
            if (data != null) {
                selectTopicList.value = data
            }else{
                selectTopicList.value = arrayListOf()
            }
        }
    }

    //获取精选组件详情
    //@param id   所选专题ID
    fun getHomeProTrialFrontShow(id:Int) {
        postShowTransLoadingViewEvent(true)
        // On failure selectTopicDetail keeps its previous value; only the overlay is hidden and a
        // toast is shown if there is a message.
        launchUI({ code, errorMsg ->
            postShowTransLoadingViewEvent(false)
            errorMsg?.let { postShowToastViewEvent(it) }
        })
        {
            val data = homeRepository.getHomeProTrialFrontShow(id)
            postShowTransLoadingViewEvent(false)
            if (data != null) {
                selectTopicDetail.value = data
            }
        }
    }

    //课程专题唯一hid累计
    //@param id   所选课程id
    fun getHomeProTrialFrontAccumulate(id:Int) {

        // Errors are ignored and the repository result is discarded.
        launchUI({ code, errorMsg ->
        })
        {
            homeRepository.getHomeProTrialFrontAccumulate(id)
        }
    }

    fun getCommonTeacherList(id:List<Int>) {

        postShowTransLoadingViewEvent(true)
        // Failure clears the teacher list, but a null response leaves the previous list in place.
        launchUI({ code, errorMsg ->
            teacherList.value = arrayListOf()
            postShowTransLoadingViewEvent(false)
            errorMsg?.let { postShowToastViewEvent(it) }
        })
        {
            val data = homeRepository.getCommonTeacherList(id)
            postShowTransLoadingViewEvent(false)
            if (data != null) {
                teacherList.value = data
            }
        }
    }




    // type 3 是商品，type 4 是套餐；ID 以逗号拼接后一起请求
    fun getProductPackageDetail(productList: List<SelectTopicProductList>) {
        // Empty input returns without posting, so selectCourseTopicCourseList keeps its earlier
        // value.
        if (productList.isEmpty()) {
            return
        }
        val mutip: MutableList<RecommendListData> = java.util.ArrayList()
        var productIds = ""
        var packageIds = ""
        for (item in productList) {
            val sort = item.sort
            val businessId = item.businessId
            // Every input item becomes one row, in input order, carrying its sort and businessId.
            val recommendListData = RecommendListData(0, businessId, 0, sort, "")
            // Items whose type is neither 3 nor 4 are still added to mutip, but their ids go into
            // neither string.
            if (item.type == 3) {
                productIds = productIds + item.businessId + ","
                recommendListData.recommendType = 0
            } else if (item.type == 4) {
                packageIds = packageIds + item.businessId + ","
                recommendListData.recommendType = 1
            }
            mutip.add(recommendListData)
        }
        // Drops the trailing comma; for types 3, 4, 3 with ids 5, 7, 9, productIds becomes "5,9"
        // and packageIds becomes "7".
        if (!TextUtils.isEmpty(productIds)) {
            productIds = productIds.substring(0, productIds.length - 1)
        }
        if (!TextUtils.isEmpty(packageIds)) {
            packageIds = packageIds.substring(0, packageIds.length - 1)
        }
        RecommendListRequest.getProductAndPackageList(productIds, packageIds, mutip, object : RecommendListRequest.IRecommendListRequestCallBack {
            override fun failedCall(msg: String?) {
                // A toast is shown only when the message is not empty, and the list is always
                // cleared.
                if (!TextUtils.isEmpty(msg)) {
                    postShowToastViewEvent( msg!!)
                }
                selectCourseTopicCourseList.value = arrayListOf()
            }

            override fun succeed(listData: List<MultiItemEntity>) {
                // An empty result is posted as a new empty list.
                if (listData.isNotEmpty()) {
                    selectCourseTopicCourseList.value = listData
                }else{
                    selectCourseTopicCourseList.value = arrayListOf()
                    
                }
            }

        })
    }

}
