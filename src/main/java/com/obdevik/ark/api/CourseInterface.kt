/*
 * Declares the suspend Retrofit endpoints behind the study screens. They cover the user's course
 * list and categories, pinning and hiding courses, daily tasks, calendar and live sessions, stage
 * tests, communities, questionnaires and video mark notes. CourseApiManager.api supplies the
 * implementation, and each call returns its payload wrapped in HttpResult. Some paths come from
 * StudyUrlConstant and the rest are literals. A few endpoints are declared twice on the same path,
 * once with an extra filter parameter.
 */
package com.obdevik.ark.api

import com.obdevik.ark.model.TrainingCampCourse
import com.obdevik.ark.model.exam.ExamAnalysis
import com.obdevik.ccvideo.model.UserNotes
import com.obdevik.common.bean.advertpopup.GuidanceLearnAdvertisingContent
import com.obdevik.common.bean.arkcatalog.DailyTask
import com.obdevik.common.bean.study.CalendarCourseLiveInfo
import com.obdevik.common.bean.study.CalendarCourseRespInfo
import com.obdevik.common.bean.study.CommunityInfo
import com.obdevik.common.bean.study.CourseActivityInfo
import com.obdevik.common.bean.study.CourseCategoryInfo
import com.obdevik.common.bean.study.CourseCorrect
import com.obdevik.common.bean.study.CourseDetailInfo
import com.obdevik.common.bean.study.CourseInfo
import com.obdevik.common.bean.study.LearnQuestionnaire
import com.obdevik.common.bean.study.StageTestInfo
import com.obdevik.common.bean.video.VideoMark
import com.obdevik.network.bean.HttpResult
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface CourseInterface {
    /**
     * 获取课程列表
     *
     */
    @GET(StudyUrlConstant.URL_GET_COURSE_LIST)
    suspend fun getCourseList(
        @Query(value = "isMarketingCourse") isMarketingCourse: Int,
        @Query(value = "status") status: IntArray,
        @Query(value = "type") type: IntArray
    )
            : HttpResult<List<CourseInfo>>

    /**
     * Takes no parameters, so every call sends the identical request.
     */
    @GET(StudyUrlConstant.URL_GET_COURSE_CATEGORY_LIST)
    suspend fun getCourseCategoryList(): HttpResult<List<CourseCategoryInfo>>

    /**
     * An overload of getCourseList on the same path that adds productCategoryId after
     * isMarketingCourse. For example, (0, 8, [1], [2,3]) sends
     * ?isMarketingCourse=0&productCategoryId=8&status=1&type=2&type=3. Kotlin picks between the
     * two overloads by argument count.
     */
    @GET(StudyUrlConstant.URL_GET_COURSE_LIST)
    suspend fun getCourseList(
        @Query(value = "isMarketingCourse") isMarketingCourse: Int,
        @Query(value = "productCategoryId") productCategoryId: Int,
        @Query(value = "status") status: IntArray,
        @Query(value = "type") type: IntArray
    )
            : HttpResult<List<CourseInfo>>
    /**
     * productId and skuId go out as query parameters on the recommend path from StudyUrlConstant.
     */
    @GET(StudyUrlConstant.GET_COURSE_RECOMMEND)
    suspend fun getCourseRecommend(
        @Query("productId") productId: Int,
        @Query("skuId") skuId: Int
    ): HttpResult<GuidanceLearnAdvertisingContent>


    /**
     * Takes the course id as a query value, whereas BookInterface.getCourseDetailInfo takes a
     * userProductId on a different path.
     */
    @GET("app/v1/user/course/info")
    suspend fun getCourseDetailInfo(
        @Query("id") id: Int
    ): HttpResult<CourseDetailInfo>


    /**
     * classType is the only filter and is sent as a single query value.
     */
    @GET("app/v1/class-user/user-class-list")
    suspend fun getTrainingCampCourseList(
        @Query("classType") classType: Int
    ): HttpResult<List<TrainingCampCourse>>

    /**
     * Pinning and unpinning both use PUT with the id in the path and no body; the Boolean payload
     * is the server's reply.
     */
    @PUT("app/v1/user/course/isTop/{id}")
    suspend fun putCourseToTop(
        @Path(value = "id") id: Int
    ): HttpResult<Boolean>

    @PUT("app/v1/user/course/cancelTop/{id}")
    suspend fun cancelCourseFromTop(
        @Path(value = "id") id: Int
    ): HttpResult<Boolean>

    /**
     * Sends no id and no body, so any choice of which courses to delete is made by the server.
     */
    @DELETE("app/v1/user/course/delete")
    suspend fun deleteOverDueCourse(): HttpResult<Any>

    @GET("app/v1/question-bank/answer-info/exam-analysis")
    suspend fun getQuestionBankExamAnalysis(@Query("answerId") answerId: Int): HttpResult<ExamAnalysis>

    /**
     * The payload is a bare Int count with no wrapper model.
     */
    @GET("app/v1/order/unbound-address/count")
    suspend fun getNoBindAddressNum(): HttpResult<Int>

    /**
     * queryDate is sent as a String exactly as given, so the caller must format it; no date
     * conversion happens here.
     */
    @GET("app/v2/daily-task/list")
    suspend fun getDailyTaskList(
        @Query("curriculumId") curriculumId: Int,
        @Query("productId") productId: Int,
        @Query("productSkuId") productSkuId: Int,
        @Query("queryDate") queryDate: String,
        @Query("userProductId") userProductId: Int
    ): HttpResult<DailyTask>


    /**
     * Both dates are plain Strings passed through untouched, so the caller must supply the format
     * the server expects.
     */
    @GET("app/v1/user/course/calendar")
    suspend fun getCalendarHasLiveCourse(
        @Query(value = "startDate") startDate: String,
        @Query(value = "endDate") endDate: String
    ): HttpResult<List<CalendarCourseRespInfo>>


    /**
     * The path keeps the capital L in Live, which matches StudyUrlConstant.GET_LIVE_BROADCASTING
     * character for character.
     */
    @GET("app/v1/user/course/Live/broadcasting")
    suspend fun getLiveBroadcasting(
        @Query("userProductId") userProductId: Int
    ): HttpResult<List<CalendarCourseLiveInfo>>


    /**
     * productId and skuId are both query values, whereas getCorrectByProduct places the same pair
     * in the path.
     */
    @GET("app/v1/user/stage-test/list")
    suspend fun getStageTestList(
        @Query(value = "productId") productId: Int,
        @Query(value = "skuId") skuId: Int
    ): HttpResult<List<StageTestInfo>>

    /**
     * productIdList expands per element, so [3,4] sends productIdList=3&productIdList=4.
     */
    @GET("app/v1/course-complete/activity/get")
    suspend fun getCourseActivity(@Query(value = "productIdList") productIdList: IntArray): HttpResult<List<CourseActivityInfo>>

    /**
     * Save uses POST and update uses PUT. Both carry userProductId only in the path, with no body.
     */
    @POST("app/v1/user/hidden-product/save/{userProductId}")
    suspend fun saveHiddenProduct(
        @Path("userProductId") userProductId: Int,
    ): HttpResult<Int>

    @PUT("app/v1/user/hidden-product/update/{userProductId}")
    suspend fun updateHiddenProduct(
        @Path("userProductId") userProductId: Int,
    ): HttpResult<Int>


    @GET(StudyUrlConstant.GET_COURSE_CORRECT)
    suspend fun getCorrectByProduct(
        @Path(value = "productId") productId: Int,
        @Path(value = "skuId") skuId: Int
    ): HttpResult<CourseCorrect>

    /**
     * The path comes from StudyUrlConstant and takes no parameters.
     */
    @GET(StudyUrlConstant.URL_GET_COMMUNITY_LIST)
    suspend fun getCommunityList(): HttpResult<List<CommunityInfo>>

    /**
     * Unlike getCommunityList, this narrows the lookup to one product and SKU and returns a single
     * CommunityInfo.
     */
    @GET("app/v1/community/detail/product")
    suspend fun getCommunityInfo(@Query("productId") productId: Int, @Query("productSkuId") productSkuId: Int): HttpResult<CommunityInfo>

    /**
     * userProductId is the only query value; the payload is one LearnQuestionnaire.
     */
    @GET("web/v1/lms/user-examination/learn-questionnaire")
    suspend fun getLearnQuestionnaire(@Query("userProductId") userProductId: Int): HttpResult<LearnQuestionnaire>

    /**
     * Shares its path with getVideoMarkNotesForType but sends no type, so only nodeId and
     * userProductId reach the server.
     */
    @GET("web/v1/user/video/mark/notes")
    suspend fun getVideoMarkNotes(
        @Query(value = "nodeId") nodeId: Int,
        @Query(value = "userProductId") userProductId: Int
    ): HttpResult<List<VideoMark>>

    /**
     * The same path as getVideoMarkNotes with type inserted between nodeId and userProductId in
     * the query string.
     */
    @GET("web/v1/user/video/mark/notes")
    suspend fun getVideoMarkNotesForType(
        @Query(value = "nodeId") nodeId: Int,
        @Query(value = "type") type: Int,
        @Query(value = "userProductId") userProductId: Int
    ): HttpResult<List<VideoMark>>

    /**
     * Keyed by curriculumId rather than nodeId; shares its path with getVideoMarkUserNotesForType.
     */
    @GET("web/v1/user/video/mark/user-notes")
    suspend fun getVideoMarkUserNotes(
        @Query(value = "curriculumId") curriculumId: Int,
        @Query(value = "userProductId") userProductId: Int
    ): HttpResult<List<UserNotes>>

    /**
     * The same path as getVideoMarkUserNotes, with an added type query value placed second.
     */
    @GET("web/v1/user/video/mark/user-notes")
    suspend fun getVideoMarkUserNotesForType(
        @Query(value = "curriculumId") curriculumId: Int,
        @Query(value = "type") type: Int,
        @Query(value = "userProductId") userProductId: Int
    ): HttpResult<List<UserNotes>>
}
