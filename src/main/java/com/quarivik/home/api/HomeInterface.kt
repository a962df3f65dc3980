/*
 * Declares the home module's HTTP endpoints for Retrofit, which HomeApiManager turns into an
 * implementation once, lazily, through HttpManager.create. Each method is a suspend call whose
 * response body is parsed into HttpResult of the stated type, and paths are relative to the
 * client's base URL. Some paths come from HomeUrlConstant, and those holding {id} must be paired
 * with a matching @Path("id") argument. POST methods take a RequestBody that the caller has
 * already built.
 */
package com.quarivik.home.api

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
import com.obdevik.common.bean.login.UserInfo
import com.obdevik.common.bean.mine.MessageInfoList
import com.obdevik.common.bean.qa.QuestionSubject
import com.obdevik.common.bean.study.CommunityInfo
import com.obdevik.network.bean.HttpResult

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface HomeInterface {

    @GET("app/v1/init")
    suspend fun getAppInit(): HttpResult<AppConfigRoot>

    @GET(HomeUrlConstant.URL_GET_UNREAD_MSG_COUNT)
    suspend fun getUnReadMsgCount(@Query("type") type: Int): HttpResult<MessageCount>

    @GET(HomeUrlConstant.URL_GET_EXAM_TYPE)
    suspend fun getExamType(): HttpResult<ExampleTypeInfo>

    /**
     * The body is sent unchanged, so the caller sets its content type; the reply is typed Any, so
     * no particular data shape is expected.
     */
    @POST(HomeUrlConstant.URL_POST_EXAM_TYPE)
    suspend fun setExamType(@Body requestBody: RequestBody): HttpResult<Any>


    @GET(HomeUrlConstant.URL_GET_HOT_LIST_NOW)
    suspend fun getHomeHotInfoList(
        @Query("company") company: Int,
        @Query("terminal") terminal: Int
    ): HttpResult<List<HomeHotInfo>>

    /**
     * Retrofit expands the array into repeated parameters, so [3, 5] sends ids=3&ids=5; a null
     * array leaves the parameter out.
     */
    @GET("web/v1/teacher/batch")
    suspend fun getCommonTeacherList(@Query("ids") ids: IntArray?): HttpResult<List<CommonTeacher>>

    @GET("web/v1/home-recommend/info-list")
    suspend fun getHomeCommonFragmentNew(@Query("ids") ids: Int): HttpResult<List<HomeSelectCourse>>

    @GET("web/live-broadcast/curriculum")
    suspend fun getHomeLivingList(
        @Query("curriculumId") curriculumId:Int,
        @Query("status") status: Int): HttpResult<List<HomeLiving>>

    @GET("web/v1/user/course/check")
    suspend fun getHomeCourseCheck(@Query("productId") productId: Int): HttpResult<List<OpenCoursesRecordList>>

    @POST("web/v1/advert/playing/info")
    suspend fun postAdvertPopupWindow(@Body requestBody: RequestBody): HttpResult<List<AdvertPopupWindowDetail>>

    @GET("app/v1/user/info")
    suspend fun getUserInfo(): HttpResult<UserInfo>

    /**
     * The type string replaces {type} after URL encoding, e.g. "abc" gives
     * app/v1/dictionary/type/abc.
     */
    @GET("app/v1/dictionary/type/{type}")
    suspend fun getDictionaryToType(@Path("type") type: String): HttpResult<List<QuestionSubject>>

    @GET("app/v1/tool/user-record/exists")
    suspend fun getUserRecordExists(): HttpResult<Boolean>

    /**
     * pageNum and pageSize go as query parameters, e.g. 1 and 20 give ?pageNum=1&pageSize=20.
     */
    @GET(HomeUrlConstant.URL_GET_HOME_PRO_TRIAL_FRONT_PAGE)
    suspend fun getHomeProTrialFrontPage(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): HttpResult<SelectTopicPage>

    @GET(HomeUrlConstant.URL_GET_HOME_PRO_TRIAL_FRONT_RECOMMEND)
    suspend fun getHomeProTrialFrontRecommend(@Path("id") id: Int): HttpResult<List<SelectTopicCourse>>

    @GET(HomeUrlConstant.URL_GET_HOME_PRO_TRIAL_FRONT_SHOW)
    suspend fun getHomeProTrialFrontShow(@Path("id") id: Int): HttpResult<SelectTopicDetail>

    @GET(HomeUrlConstant.URL_GET_HOME_PRO_TRIAL_FRONT_ACCUMULATE)
    suspend fun getHomeProTrialFrontAccumulate(@Path("id") id: Int): HttpResult<Any>

    @GET("app/v1/community/detail/product")
    suspend fun getCommunityInfo(
        @Query("productId") productId: Int,
        @Query("productSkuId") productSkuId: Int
    ): HttpResult<CommunityInfo>


    @POST("web/v1/order/commit")
    suspend fun postOrderCommit(@Body requestBody: RequestBody): HttpResult<PayOrderResult>

    /**
     * The parameter is named msgId but binds to {id} through the annotation, e.g. 7 requests
     * app/v1/message/messageRecord/7.
     */
    @GET("app/v1/message/messageRecord/{id}")
    suspend fun readMessage(@Path("id") msgId: Int): HttpResult<MessageInfoList>

    @POST("app/v1/coupon/get")
    suspend fun postCoupon(@Body requestBody: RequestBody): HttpResult<Any>
}
