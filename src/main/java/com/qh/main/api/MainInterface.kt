/*
 * Declares the Retrofit endpoints of the main module as suspend functions, each returning a
 * nullable HttpResult, and MainApiManager builds the implementation lazily through HttpManager.
 * Four POST paths come from MainUrlConstant. Every POST call takes a RequestBody built by the
 * caller, so callers decide the body format and content type.
 */
package com.qh.main.api

import com.obdevik.common.bean.AppConfigRoot
import com.obdevik.common.bean.advertpopup.AdvertPopupWindowDetail
import com.obdevik.common.bean.advertpopup.OpenCoursesRecordList
import com.obdevik.common.bean.preintention.UserExamLabel
import com.obdevik.common.bean.study.CalendarCourseRespInfo
import com.obdevik.network.bean.HttpResult
import com.obdevik.tk.model.QuestionBankHomeSelect

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Every method is suspend, so it must be called from a coroutine. The outer HttpResult may be null
 * as well as the data inside it.
 */
interface MainInterface {

    /**
     * productId is sent as a query parameter, for example ?productId=5. Both the returned list and
     * each record in it may be null, so callers must check both.
     */
    @GET("web/v1/user/course/check")
    suspend fun getCourseCheck(@Query("productId") productId: Int): HttpResult<MutableList<OpenCoursesRecordList?>?>?

    //根据条件获取月份课程
    @GET("app/v1/user/course/calendar")
    suspend fun getCalendarHasLiveCourse(@Query("startDate") startDate: String,@Query("endDate") endDate: String):HttpResult<MutableList<CalendarCourseRespInfo>?>?

    @POST("web/v1/advert/playing/info")
    suspend fun postAdvertPopupWindowToType(@Body requestBody: RequestBody):HttpResult<MutableList<AdvertPopupWindowDetail?>?>?

    @POST(MainUrlConstant.POST_INTERCEPT)
    @Headers("BaseUrl: https://report.service.example/api/ark/")
    suspend fun postIntercept(@Body requestBody: RequestBody):HttpResult<Any?>?

    @POST(MainUrlConstant.POST_PUSH_RECORD_CLICK)
    suspend fun postPushRecordClick(@Body requestBody: RequestBody):HttpResult<Any?>?

    @GET("app/v1/question-bank/home/question-bank/list")
    suspend fun getQuestionBankHomeList(@Query("businessLine") businessLine:Int):HttpResult<MutableList<QuestionBankHomeSelect>?>?

    @POST(MainUrlConstant.POST_CARD_ACTIVITY_USER)
    suspend fun postCardActivity(@Body requestBody: RequestBody):HttpResult<Any?>?

    @POST(MainUrlConstant.POST_ACTIVITY_RECEIVE_BATCH)
    suspend fun postActivityReceiveBatch(@Body requestBody: RequestBody):HttpResult<Any?>?

    /**
     *  app/v1/init  系统配置
     */
    @GET("app/v1/init")
    suspend fun getAppInit(): HttpResult<AppConfigRoot?>?

    /**
     * 考试意向
     */
    @POST("app/v1/label-tree")
    suspend fun postExamPreparationIntention(@Body requestBody: RequestBody): HttpResult<UserExamLabel?>?

    /**
     * 获取考试用户意向标签
     */
    @GET("app/v1/label-tree/user-label")
    suspend fun getExamPreparationIntentionUserLabel(): HttpResult<UserExamLabel?>?
}
