/*
 * Declares the backend calls shared by the feature modules: start-up configuration and version
 * checks, picture download and file upload, study progress sync in both directions, coupons,
 * products and packages, live and calendar lookups, and single-item lookups by id or type.
 * Retrofit builds the implementation, so each annotation decides the request. @Query values are
 * appended to the query string, @Path values fill the placeholder of the same name in the
 * URLConstant path, @Body objects go through the converter, and @Url replaces the whole address.
 * Callers run these from a coroutine and read the HttpResult themselves.
 */
package com.obdevik.common.config

import com.obdevik.common.bean.AppConfigRoot
import com.obdevik.common.bean.AppVersion
import com.obdevik.common.bean.LiveInfo
import com.obdevik.common.bean.ShortLink
import com.obdevik.common.bean.advertpopup.OpenCoursesRecordList
import com.obdevik.common.bean.home.HomeLiving
import com.obdevik.common.bean.preintention.UserExamLabel
import com.obdevik.common.bean.qa.QuestionSubject
import com.obdevik.common.bean.reommend.PackageDetail
import com.obdevik.common.bean.reommend.ProductDetail
import com.obdevik.common.bean.reommend.RecommendCoupon
import com.obdevik.common.bean.study.CalendarCourseRespInfo
import com.obdevik.common.bean.study.CommunityInfo
import com.obdevik.common.bean.video.ClassTypeName
import com.obdevik.common.constants.URLConstant
import com.obdevik.common.helper.QuestionMockExam
import com.obdevik.database.entity.study.VideoStudyRecord
import com.obdevik.network.bean.HttpResult
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Retrofit service of the base libraries (CommonApiManager.api): every call suspends and wraps its
 * data in HttpResult; paths come from URLConstant.
 */
interface CommonApiInterface {

    @GET(URLConstant.GET_APP_INIT)
    suspend fun getAppInit(): HttpResult<AppConfigRoot>

    /**
     * Both ints go into the query string, so type=1 and versionCode=120 give
     * ?type=1&versionCode=120.
     */
    @GET(URLConstant.GET_APP_VERSION_CURRENT)
    suspend fun getAppVersionCurrent(
        @Query("type") type: Int,
        @Query("versionCode") versionCode: Int
    ): HttpResult<AppVersion>

    /**
     * The caller builds the RequestBody, so its media type and content are sent as given; the
     * result data is typed Any and is not interpreted here.
     */
    @PUT(URLConstant.PUT_APP_VERSION_UPDATE_NUM)
    suspend fun putAppVersionUpdateNum(@Body body: RequestBody): HttpResult<Any>

    /**
     * Raw bytes of a picture at any address.
     */
    @GET
    suspend fun downloadPic(@Url url: String): ResponseBody

    /**
     * type is sent as one named part and each element of files as its own part, all in one
     * multipart request.
     */
    @Multipart
    @POST(URLConstant.URL_POST_UPLOAD_MULTI_FILE)
    suspend fun uploadMultiFile(
        @Part("type") type: RequestBody,
        @Part files: List<MultipartBody.Part>
    ): HttpResult<List<String>>

    @POST(URLConstant.URL_POST_COURSE_USER_LEARN_REPORT)
    suspend fun postCourseLearnProgress(@Body learnProgress: VideoStudyRecord): HttpResult<Any>

    /**
     * The whole list is sent as one request body, whereas postCourseLearnProgress sends a single
     * record.
     */
    @POST(URLConstant.URL_POST_COURSE_USER_LEARN_BATCH_REPORT)
    suspend fun postBatchCourseLearnProgress(@Body learnProgressList: List<VideoStudyRecord>): HttpResult<Any>

    @GET(URLConstant.URL_GET_COURSE_LEARN_PROGRESS)
    suspend fun getCourseLearnProgress(): HttpResult<List<VideoStudyRecord>>

    /**
     * Server time as "yyyy-MM-dd HH:mm:ss".
     */
    @GET(URLConstant.URL_GET_SYSTEM_CURRENT_TIME)
    suspend fun getSystemCurrentTime(): HttpResult<String>

    @POST(URLConstant.POST_BATCH_COUPON)
    suspend fun postBatchCoupon(@Body body: RequestBody): HttpResult<Any>

    /**
     * Retrofit repeats the parameter for each element, so ids 3 and 7 give ids=3&ids=7; an empty
     * list adds no ids parameter.
     */
    @GET(URLConstant.URL_GET_COUPON_LIST)
    suspend fun getCouponList(@Query("ids") ids: List<String>): HttpResult<List<RecommendCoupon>>

    /**
     * The code fills the {shortLinkCode} placeholder and is URL-encoded first, since the
     * annotation keeps Retrofit's default of encoded=false.
     */
    @GET(URLConstant.URL_GET_SHORT_LINKS)
    suspend fun getShortLinks(@Path("shortLinkCode") shortLinkCode: String): HttpResult<ShortLink>

    @GET(URLConstant.GET_PRODUCT_DETAIL)
    suspend fun getProductDetail(@Path("id") productId: Int): HttpResult<ProductDetail>

    @GET(URLConstant.URL_GET_COURSE_CHECK)
    suspend fun checkCourse(@Query("productId") productId: Int): HttpResult<List<OpenCoursesRecordList>>

    @GET(URLConstant.URL_GET_LIVE_BROADCAST_CURRICULUM)
    suspend fun getLivingList(
        @Query("curriculumId") curriculumId: Int,
        @Query("status") status: Int
    ): HttpResult<List<HomeLiving>>

    @GET(URLConstant.URL_GET_LIVE_BROADCAST_ID)
    suspend fun getLiveInfo(@Path("id") liveId: Int): HttpResult<LiveInfo>

    /**
     * platform fills the path placeholder while the filter travels in the body; getPackageList
     * below uses the same pair.
     */
    @POST(URLConstant.POST_PRODUCT_LIST)
    suspend fun getProductList(
        @Path("platform") platform: Int,
        @Body filter: RequestBody
    ): HttpResult<List<ProductDetail>>

    @POST(URLConstant.POST_PACKAGE_LIST)
    suspend fun getPackageList(
        @Path("platform") platform: Int,
        @Body filter: RequestBody
    ): HttpResult<List<PackageDetail>>

    @GET(URLConstant.URL_GET_CLASS_TYPE_NAME)
    suspend fun getClassTypeName(@Query("productId") productId: Int): HttpResult<ClassTypeName>

    /**
     * Both dates are passed through as plain strings, so the caller must supply them in the format
     * the server expects.
     */
    @GET(URLConstant.URL_GET_CALENDAR_LIVE_COURSE)
    suspend fun getCalendarLiveCourse(
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String
    ): HttpResult<List<CalendarCourseRespInfo>>

    @GET(URLConstant.GET_MOCK_EXAM_SUBSCRIBE_LIST)
    suspend fun getMockExamSubscribeList(): HttpResult<List<QuestionMockExam>>

    @GET(URLConstant.URL_GET_NOBIND_ADDRESS_NUM)
    suspend fun getNoBindAddressNum(): HttpResult<Int>

    @GET(URLConstant.URL_GET_RECEIVED_MARKETING_COURSE)
    suspend fun getReceivedMarketingCourse(): HttpResult<Boolean>

    @GET(URLConstant.URL_GET_EXAM_PREPARATION_INTENTION_USER_LABEL)
    suspend fun getExamPreparationIntentionUserLabel(): HttpResult<UserExamLabel>

    @GET(URLConstant.URL_GET_COMMUNITY_INFO_ID)
    suspend fun getCommunityInfoToId(@Path("id") id: Int): HttpResult<CommunityInfo>

    @GET(URLConstant.GET_DICTIONARY_TO_TYPE)
    suspend fun getDictionaryToType(@Path("type") type: String): HttpResult<List<QuestionSubject>>
}
