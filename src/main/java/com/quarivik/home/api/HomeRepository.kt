package com.quarivik.home.api

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.quarivik.home.bean.ExampleTypeInfo
import com.quarivik.home.bean.HomeHotInfo
import com.quarivik.home.bean.MessageCount
import com.quarivik.home.bean.SelectTopicCourse
import com.quarivik.home.bean.SelectTopicDetail
import com.quarivik.home.bean.SelectTopicPage
import com.obdevik.common.bean.AppConfigRoot
import com.obdevik.common.bean.CommonTeacher
import com.obdevik.common.bean.advertpopup.AdvertPopupWindowDetail
import com.obdevik.common.bean.advertpopup.OpenCoursesRecordList
import com.obdevik.common.bean.home.HomeLiving
import com.obdevik.common.bean.home.HomeSelectCourse
import com.obdevik.common.bean.home.PayOrderResult
import com.obdevik.common.bean.qa.QuestionSubject
import com.obdevik.common.bean.study.CommunityInfo
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.constants.AppConstants
import com.obdevik.common.utils.SpAppUtils
import com.obdevik.common.utils.ext.jsonBody
import com.obdevik.network.repository.BaseRepository
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class HomeRepository : BaseRepository() {

    var pageSize: Int = 20

    suspend fun getDictionaryToType(type: String): List<QuestionSubject> {
        return requestResponse {
            HomeApiManager.getApi().getDictionaryToType(type)
        }
    }

    suspend fun getAppInit(): AppConfigRoot {
        return requestResponse {
            HomeApiManager.getApi().getAppInit()
        }
    }

    suspend fun getUserRecordExists(): Boolean {
        return requestResponse {
            HomeApiManager.getApi().getUserRecordExists()
        }
    }

    suspend fun setExamType(requestBody: RequestBody): Any? {
        return requestResponse {
            HomeApiManager.getApi().setExamType(requestBody)
        }
    }

    suspend fun getHomeHotInfoList(): List<HomeHotInfo> {
        return requestResponse {
            HomeApiManager.getApi().getHomeHotInfoList(0, 2)
        }
    }

    suspend fun getExamType(): ExampleTypeInfo {
        return requestResponse {
            HomeApiManager.getApi().getExamType()
        }
    }

    suspend fun postAdvertPopupWindow(requestBody: RequestBody):List<AdvertPopupWindowDetail>{
        return requestResponse {
            HomeApiManager.getApi().postAdvertPopupWindow(requestBody)
        }
    }

    suspend fun getHomeCommonFragmentNew(ids :Int):List<HomeSelectCourse>{
        return requestResponse {
            HomeApiManager.getApi().getHomeCommonFragmentNew(ids)
        }
    }

    //获取社群信息
    suspend fun getCommunityInfo(productId: Int,productSkuId: Int):CommunityInfo{
        return requestResponse {
            HomeApiManager.getApi().getCommunityInfo(productId,productSkuId)
        }
    }

    //获取课程是否已开课/休课程状态
    suspend fun getHomeCourseCheck(productId: Int): List<OpenCoursesRecordList?>?{
        return requestResponse {
            HomeApiManager.getApi().getHomeCourseCheck(productId)
        }
    }

    //首页获取直播信息
    suspend fun getHomeLivingList(curriculumId: Int,state: Int): List<HomeLiving> {
        return requestResponse {
            HomeApiManager.getApi().getHomeLivingList(curriculumId,state)
        }
    }

    //首页获取体验营信息列表
    suspend fun getHomeProTrialFrontPage(pageNum: Int, pageSize: Int): SelectTopicPage{
        return requestResponse {
            HomeApiManager.getApi().getHomeProTrialFrontPage(pageNum, pageSize)
        }
    }

    //首页获取体验营推荐课程信息列表
    suspend fun getHomeProTrialFrontRecommend(id: Int): List<SelectTopicCourse>{
        return requestResponse {
            HomeApiManager.getApi().getHomeProTrialFrontRecommend(id)
        }
    }

    //首页获取体验营累计参与人数
    suspend fun getHomeProTrialFrontAccumulate(id: Int): Any?{
        return requestResponse {
            HomeApiManager.getApi().getHomeProTrialFrontAccumulate(id)
        }
    }

    //首页获取体验营信息详情
    suspend fun getHomeProTrialFrontShow(id: Int): SelectTopicDetail?{
        return requestResponse {
            HomeApiManager.getApi().getHomeProTrialFrontShow(id)
        }
    }

    //首页获取讲师列表
    suspend fun getCommonTeacherList(id:List<Int>): List<CommonTeacher>{
        return requestResponse {
            HomeApiManager.getApi().getCommonTeacherList(id.toIntArray())
        }
    }

    //首页领取优惠大礼包
    suspend fun postCoupon(couponId : Long) :Any?{
        val body = jsonBody {
            put("couponId", couponId)
            put("fitEndPoint", 2)
            put("isLink", 0)
            put("terminalMark", AppConstants.TERMINAL_MARK)
        }
        return requestResponse {
            HomeApiManager.getApi().postCoupon(body)
        }
    }

    //首页购买体验营
    suspend fun postOrderCommit(

        productId: Int,

        productSkuId: Int
    ):PayOrderResult{
        val child = JSONObject().apply {
            put("type",1)
            put("quantity",1)
            put("productId",productId)
            put("productSkuId",productSkuId)
        }
        val array = JSONArray().apply {
            add(child)
        }
        val jsonParams = JSONObject().apply {
            put("channelMark",5)
            put("terminalMark",AppConstants.TERMINAL_MARK)
            put("userId", UserInfoHolder.getUserInfo().id)
            put("products",array)
        }
        val mediaType: MediaType? = "application/json; charset=utf-8".toMediaTypeOrNull()
        val requestBody: RequestBody = jsonParams.toString().toRequestBody(mediaType)
        return requestResponse {
            HomeApiManager.getApi().postOrderCommit(requestBody)
        }
    }

    suspend fun getUnReadMsgCount():MessageCount{
        val DAY_COUNT = (24*60*60*1000).toLong()
        val lastShowT = SpAppUtils.getLong("sp_user_show_messages_notice"+UserInfoHolder.getUserInfo().id,0L);
        val showTime =System.currentTimeMillis()
        return requestResponse {
            //第一次或者时间间隔超过7天 弹窗
            HomeApiManager.getApi().getUnReadMsgCount(if(((showTime-lastShowT)/DAY_COUNT).toInt()>=7) 1 else 0)
        }
    }
}
