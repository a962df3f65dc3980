/*
 * Declares this module's REST endpoints as a Retrofit service, which MineApiManager turns into a
 * client through HttpManager. Most methods suspend and return the HttpResult wrapper, typed by
 * payload: balance, profile, universities, exam labels, messages, orders, favorites, coupons and
 * uploads. Endpoints that take a RequestBody leave building and encoding that body to the caller.
 * Paths have no leading slash, so Retrofit resolves them against the base URL's own path rather
 * than the host root. The three AI chat calls differ from the rest: they stream, return the raw
 * Response and carry a BaseUrl header.
 */
package com.obdevik.mine.api

import com.obdevik.common.bean.CommonTeacher
import com.obdevik.common.bean.advertpopup.AdvertPopupWindowDetail
import com.obdevik.common.bean.advertpopup.OpenCoursesRecordList
import com.obdevik.common.bean.feedback.FeedBack
import com.obdevik.common.bean.home.HomeLiving
import com.obdevik.common.bean.home.PayOrderResult
import com.obdevik.common.bean.login.UserInfo
import com.obdevik.common.bean.mine.MessageInfo
import com.obdevik.common.bean.mine.MessageInfoList
import com.obdevik.common.bean.mine.PageListBean
import com.obdevik.common.bean.preintention.ExamLabelTree
import com.obdevik.common.bean.preintention.UserExamLabel
import com.obdevik.common.bean.qa.QuestionSubject
import com.obdevik.common.bean.reommend.ProductDetail
import com.obdevik.common.bean.reommend.RecommendCoupon
import com.obdevik.common.bean.study.CommunityInfo
import com.obdevik.mine.model.AccountBalanceDetailInfo
import com.obdevik.mine.model.AppConfigModel
import com.obdevik.mine.model.Area
import com.obdevik.mine.model.CollectProductRoot
import com.obdevik.mine.model.CollectQuestion
import com.obdevik.mine.model.HelpFeedbackHistoryList
import com.obdevik.mine.model.SchoolType
import com.obdevik.mine.model.StudyTimeStatisticsInfo
import com.obdevik.mine.model.ThirdLoginBindStatus
import com.obdevik.mine.model.University
import com.obdevik.network.bean.HttpResult

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

/**
 * For suspend methods declared to return HttpResult, Retrofit throws HttpException on a non-2xx
 * status, so callers see failures as exceptions rather than as a result. Array query parameters
 * are expanded into one repeated pair per element. For example, typeList=[1,2] with pageNum 1 and
 * pageSize 10 becomes typeList=1&typeList=2&pageNum=1&pageSize=10.
 */
interface MineInterface {
    /**
     * 查询账户余额
     */
    @GET("app/v1/user-account/get-balance-total")
    suspend fun getAccountBalance(): HttpResult<Double>

    /**
     * 新增意见反馈反馈
     */
    @POST("app/v1/feedback")
    suspend fun addFeedBack(@Body feedBack: FeedBack): HttpResult<Int?>

    /**
     * 查询账户余额详情
     * @param pageNum Int
     * @param pageSize Int
     */
    @GET("app/v1/user-account/query-balance-details-page")
    suspend fun getAccountBalanceDetailList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): HttpResult<PageListBean<List<AccountBalanceDetailInfo>>>

    /**
     * 获取职业标签
     */
    @GET("app/v1/dictionary/type/{type}")
    suspend fun getDictionaryToType(@Path("type") type: String): HttpResult<List<QuestionSubject>>

    /**
     * 获取是否关注公众号
     */
    @PUT("app/v1/user/info/notice-status")
    suspend fun putNoticeStatus(): HttpResult<Any?>

    /**
     * 更新微信绑定手机号
     */
    @PUT("app/v1/user/info/notice-phone")
    suspend fun putNoticePhone(@Body requestBody: RequestBody): HttpResult<Any?>

    /**
     * 获取用户信息
     */
    @GET("app/v1/user/info")
    suspend fun getUserInfo(): HttpResult<UserInfo>

    /**
     * 保存用户信息
     */
    @POST("app/v1/user/info/save")
    suspend fun saveUserInfo(@Body userInfo: UserInfo): HttpResult<UserInfo>

    /**
     * 获取高考大省
     */
    @GET("applets/v1/academy/area/list")
    suspend fun getAreaList(): HttpResult<List<Area>>

    /**
     * 根据选择区域获取学校类型
     */
    @GET("applets/v1/academy/university/school-type")
    suspend fun getSchoolTypeList(): HttpResult<List<SchoolType>>

    /**
     * 根据选中的省、市、学校类型获取院校
     */
    @POST("applets/v1/academy/university/page")
    suspend fun postSchoolList(@Body requestBody: RequestBody): HttpResult<PageListBean<List<University>>>

    /**
     * 保存用户目标学校
     */
    @POST("applets/v1/user/info/target-university")
    suspend fun postTargetUniversity(@Body requestBody: RequestBody): HttpResult<Any?>

    /**
     * 根据名称模糊查询学校
     */
    @GET("applets/v1/academy/university/match")
    suspend fun getUniversityMatchList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("name") name: String?
    ): HttpResult<PageListBean<List<University>>>

    /**
     * 获取考试标签
     */
    @GET("app/v1/label-tree/list-all")
    suspend fun getExamPreparationIntentionList(): HttpResult<List<ExamLabelTree>>

    /**
     * 获取考试标签2.0
     */
    @GET("app/v1/label-tree/new/list")
    suspend fun getExamPreparationIntentionListV2(): HttpResult<List<ExamLabelTree>>

    /**
     * 获取用户考试标签
     */
    @GET("app/v1/label-tree/user-label")
    suspend fun getExamPreparationIntentionUserLabel(): HttpResult<UserExamLabel>

    /**
     * 保存用户考试标签
     */
    @POST("app/v1/label-tree")
    suspend fun postExamPreparationIntention(@Body requestBody: RequestBody): HttpResult<UserExamLabel>

    /**
     * 保存用户考试意向对应社群
     */
    @POST("app/v1/label/tree/community/batch/info")
    suspend fun postExamCommunityList(@Body requestBody: RequestBody): HttpResult<List<CommunityInfo>>


    /**
     * 保存染色判断信息
     */
    @GET("web/v1/user/course/check")
    suspend fun getHomeCourseCheck(@Query("productId") productId: Int): HttpResult<List<OpenCoursesRecordList>>


    /**
     * 播放广告弹窗
     */
    @POST("web/v1/advert/playing/info")
    suspend fun postAdvertPopupWindowToType(
        @Body requestBody: RequestBody,
        @Query("businessType") businessType: Int
    ): HttpResult<List<AdvertPopupWindowDetail>>


    /**
     * 是否完成上次学习时长浮窗
     */
    @GET("app/v1/user/course/statistics")
    suspend fun getStudyTimeStatistics(): HttpResult<StudyTimeStatisticsInfo?>

    /**
     * 获取最新消息
     */
    @GET("app/v1/message/messageRecord/{id}")
    suspend fun readMessage(@Path("id") msgId: Int): HttpResult<MessageInfoList>

    /**
     * 获取消息列表
     */
    @GET("app/v1/message/messageRecord/pageList")
    suspend fun loadMsgList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("contentType") contentType: Int
    ): HttpResult<MessageInfoList>

    /**
     * 获取消息的关联用戶信息
     */
    @GET("app/v1/message/messageRecord/user-list")
    suspend fun loadMsgUserList(): HttpResult<List<MessageInfo>>

    /**
     * 提交订单
     */
    @POST("web/v1/order/commit")
    suspend fun postOrderCommit(@Body requestBody: RequestBody): HttpResult<PayOrderResult?>

    /**
     * 获取所有面授课程
     */
    @GET("web/v1/product/{id}")
    suspend fun getCourseProduct(@Path("id") id: Int): HttpResult<ProductDetail>

    /**
     * 获取意见反馈记录
     */
    @GET("app/v1/feedback/list")
    suspend fun getFeedBack(): HttpResult<HelpFeedbackHistoryList>

    /**
     * 提交课程反馈
     */
    @PUT("app/v1/feedback/update/network")
    suspend fun putFeedBackUpdate(@Body requestBody: RequestBody): HttpResult<Any?>

    /**
     * 全部已读
     */
    @POST("app/v1/message/record/read-all")
    suspend fun postReadAll(): HttpResult<Any?>

    /**
     * 响应Response当前面授课所属系列课下的直播课
     */
    @GET("web/live-broadcast/curriculum")
    suspend fun getHomeLivingList(
        @Query("curriculumId") curriculumId: Int,
        @Query("status") status: Int
    ): HttpResult<List<HomeLiving>>

    /**
     * 获取三方openId
     */
    @GET("app/v1/user/login/third-party/bindInfo")
    suspend fun getThirdLoginStatus(@Query("userId") userId: Int): HttpResult<ThirdLoginBindStatus>

    /**
     * 获取登录验证码
     */
    @POST("app/v1/common/sms-code/send")
    suspend fun getVerificationCodeLogin(
        @Query("type") type: String?,
        @Query("phone") phone: String?
    ): HttpResult<Any?>

    /**
     * 三方绑定用户
     */
    @POST("app/v1/user/login/third-party/binding-user")
    suspend fun bingThirdLoginOnLogin(@Body requestBody: RequestBody): HttpResult<Boolean>

    /**
     * 获取收藏列表
     */
    @GET("app/v1/user/collect/list")
    suspend fun getCollectList(
        @Query("typeList") typeList: IntArray, @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
    ): HttpResult<CollectProductRoot>

    /**
     * 获取收藏的问题
     */
    @GET("app/v1/user/collect/questions")
    suspend fun getCollectQuestion(): HttpResult<List<CollectQuestion>>

    @HTTP(method = "DELETE", path = "app/v1/user/collect/{id}", hasBody = false)
    suspend fun deleteCollectQuestion(@Path("id") id: String): HttpResult<Any>


    /**
     * The ids array becomes a repeated query parameter. For example, [3, 7] is sent as
     * ids=3&ids=7, and an empty array sends no ids parameter at all.
     */
    @GET("web/v1/teacher/batch")
    suspend fun getCommonTeacherList(@Query("ids") ids: IntArray): HttpResult<List<CommonTeacher>>


    //AI 问答相关
    @Headers("BaseUrl: https://sse-test.app.example")
    @Streaming
    @POST("v1/ai-sse/connect")
    suspend fun postAiStreamChatTest(
        @Body requestBody: RequestBody
    ): Response<ResponseBody>

    @Headers("BaseUrl: https://sse-prod.app.example")
    @Streaming
    @POST("v1/ai-sse/connect")
    suspend fun postAiStreamChat(
        @Body requestBody: RequestBody
    ): Response<ResponseBody>

    /**
     * Same request as the other two AI chat calls; only the BaseUrl header differs, and the caller
     * picks which environment method to invoke.
     */
    @Headers("BaseUrl: https://sse-pre.app.example")
    @Streaming
    @POST("v1/ai-sse/connect")
    suspend fun postAiStreamChatPre(
        @Body requestBody: RequestBody
    ): Response<ResponseBody>

    //获取应用scene
    @GET("web/v1/ai-app/code/{appCode}")
    suspend fun getAiAppCode(@Path("appCode") appCode: String): HttpResult<AppConfigModel>

    //获取AI对话的Session信息
    @GET("web/v1/ai-session/info")
    suspend fun getAiSessionInfo(@Query("appId") appId: Int): HttpResult<Int>

    /**
     * 校验优惠券是否可使用
     */
    @POST("web/v1/coupon/check/coupon")
    suspend fun checkCoupon(@Body requestBody: RequestBody): HttpResult<Boolean>



    /**
     * 优惠券列表
     */
    @GET("web/v1/coupon/batch/select/valid")
    suspend fun getCouponList(@Query("couponId") couponId: Array<String>): HttpResult<List<RecommendCoupon>>

    /**
     * 领取优惠券
     */
    @POST("app/v1/coupon/get")
    suspend fun postCoupon(@Body requestBody: RequestBody): HttpResult<Any>

    /**
     * 上传照片
     */
    @Multipart
    @POST("ref/v1/oss/file")
    suspend fun uploadFile(
        @Part("type") type: RequestBody,
        @Part image: MultipartBody.Part
    ): HttpResult<String>

    /**
     * 上传照片base64
     */
    @POST("ref/v1/oss/url")
    suspend fun uploadUrl(
        @Body requestBody: RequestBody
    ): HttpResult<String?>


    /**
     * Takes a prebuilt body, like the binding call, and returns the server's Boolean result inside
     * HttpResult.
     */
    @POST("app/v1/user/login/third-party/unbind")
    suspend fun postUnbindThirdLogin(@Body requestBody: RequestBody): HttpResult<Boolean>
}
